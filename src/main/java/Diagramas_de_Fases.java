import java.util.Locale;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet {

	FloatNumberBox Comp1;
	FloatNumberBox Comp2;
	FloatNumberBox Temp;

	//posição do cursor
	float xcursor = 70;
	float ycursor = 70;
	float temperatura, composicao;

	//controle dos diagramas
	PImage aco,nicu,pbsn,displayaco,displaynicu,displaypbsn;
	PImage[] icon;
	PFont fontText,fontButton,fontTitle;
	Button[] diagrama;
	Button explicar,back,temp,comp,etapaAvanca,etapaVolta,ajuda;
	Credito credito;
	boolean etapaEnd,xlock,ylock,ajudar;

	//Condição de mudança do tipo de diagrama: 0 -> Menu; 1 -> Ni-Cu; 2 -> Pb-Sn; 3-> Fe-C;
	int tipo = 0;

	String fase = "LÍQUIDO";

	//variáveis que guardam a imagens e a máscara para os desenho da seção lamelar
	PGraphics pg,pgTexture,pgMask1,pgMask2,pgMask3,pgShape,lamelar;
	PImage piMask,textura;
	float[] raio;

	//imagem a ser desenhada
	PImage show;

	//desenho da imagem anima se em algumas etapas
	boolean  flow;

	//Guarda o número da etapa a ser exibida
	int etapa = 0;

	//guarda a informação se a explicação dos clicks está presente
	boolean explain = false;

	//pontos de controle da explicação
	float linha1 = 0, linha2 = 0, xinicio = 0, xfim = 0;

	//Frações das fases inicia e final
	float W1,W2;

	boolean t;

	//imagens da variação da seção sobre o eixo
	PImage lamelar1,lamelar2,lamelar3;

	//explicações
	String[][] polyExplain = new String[21][2];

	//ambos
	String[][] polyControl = new String[17][2];

	String[][] polyScreen = new String[13][2];

	String[][] polyTable = new String[10][2];

	//0 - portugues 1 - ingles
	int lang = 0;

	//determina se o alterna uso da nova explicação
	boolean hideExplainBeta = true;

	//nome das fases
	String[] nomesprec;

	//morfologia
	float Agrao;

	//Inicialização da aplicação
	public void setup(){
		size(925,610);
		frameRate(24);
		hint(3);

		// Forces the US locale so numbers are formatted and parsed with a decimal point rather
		// than a comma.
		Locale.setDefault(Locale.US);

		//Carrega imagens
		nicu = loadImage("nicu.png");
		pbsn = loadImage("pbsn.png");
		aco = loadImage("aco.png");

		displaynicu = loadImage("nicu1.png");
		displaypbsn = loadImage("pbsn1.png");
		displayaco = loadImage("aco1.png");

		credito = new Credito();

		icon = new PImage[3];
		icon[0] = loadImage("icon1.png");
		icon[1] = loadImage("icon2.png");
		icon[2] = loadImage("icon3.png");

		//tentativa de carregar fontes diferentes
		fontButton = loadFont("ArialUnicodeMS-28.vlw");
		fontText = loadFont("ArialUnicodeMS-24.vlw");
		fontTitle = loadFont("ArialUnicodeMS-72.vlw");

		//melhora a renderização da fonte
		smooth();
		//carrega mensagens
		setText();

		//Controla os valores dos eixos
		Comp1 = new FloatNumberBox(displayaco.width,212, 80, 20, 1,2,100,0,.01f,1,1,.125f,color(0));
		Comp2 = new FloatNumberBox(displayaco.width,237, 80, 20, 1,2,100,0,.01f,1,1,.125f,color(0));
		Temp = new FloatNumberBox(displayaco.width,152, 80, 20, 1,2,3000,0,.01f,1,1,.125f,color(0));

		//botoes de selecionar o diagrama
		diagrama = new Button[3];
		diagrama[0] = new Button(185,270,122,40,polyControl[1][lang],true);
		diagrama[1] = new Button(470,270,122,40,polyControl[2][lang],true);
		diagrama[2] = new Button(740,270,122,40,polyControl[3][lang],true);

		//botão de explicação
		explicar = new Button(aco.width + 3,87,80,30,polyControl[4][lang],true);

		//botões de equilíbrio de composição e de temperatura
		comp = new Button(displayaco.width + 107,183,75,20,polyControl[6][lang],true);
		temp = new Button(displayaco.width + 107,138,75,20,polyControl[6][lang],true);

		// With the explanation feature hidden, help takes the left slot and back moves beside it,
		// so no gap is left where explicar would be.
		if(!hideExplainBeta)
		{
			ajuda = new Button(displayaco.width + 94,87,80,30,polyControl[8][lang],true);
			back = new Button(displayaco.width + 51,41,80,30,polyControl[5][lang],true);
		}else
		{
			ajuda = new Button(displayaco.width + 3,87,80,30,polyControl[8][lang],true);
			back = new Button(displayaco.width + 100,87,80,30,polyControl[5][lang],true);
		}

		etapaVolta = new Button(350,430,40,20,"<<",true);
		etapaAvanca = new Button(390,430,40,20,">>",true);

		//Carrega as imagens para a construção da seção do diagrama lamelar
		pg = createGraphics(100,100,"processing.core.PGraphics2D");
		lamelar = createGraphics(150,150,"processing.core.PGraphics2D");
		pgMask1 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgMask2 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgMask3 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgShape =  createGraphics(100,100,"processing.core.PGraphics2D");

		raio = new float[4];

	}

	public void draw() {
		// Desenho contínuo da aplicação
		background(255);

		//atualiza os botões
		manageButtons();

		//verifica se o tipo de diagrama foi selecionado
		if(tipo == 0){

			fill(0);
			textFont(fontTitle, 48);
			textAlign(CENTER, CENTER);
			fill(31,142,0);
			text(polyScreen[0][lang],g.width/2,55);
			textFont(fontText,20);
			textAlign(CENTER);
			textLeading(20);
			fill(0);
			text(polyScreen[1][lang],width/2,110);
			fill(31,142,0);
			text(polyScreen[2][lang],width/2,225);

			//mostra explicação da tela inicial
			fill(0);
			textFont(fontText,18);
			textAlign(LEFT);
			imageMode(CENTER);
			image(icon[0],width/2-280,350);
			image(icon[1],width/2+8,350);
			image(icon[2],width/2+280,350);
			imageMode(CORNER);
			textLeading(16);

			text(polyScreen[3][lang],width/2-346,height*3/4-20);

			//mostra quem eu sou
			credito.display();

		}else
		//Se um tipo de diagrama foi selecionado inicia a interface do diagrama
		{
			//oculta a mensagem se não for a inicial
			credito.showCred = false;

			//restaura o padrao do texto
			textAlign(CENTER,CENTER);

			//Tipo 1 - Diagrama de ligas Cu-Ni

			if(tipo == 1){
				image(displaynicu,0,0);
				fill(31,142,0);
				textFont(fontTitle,24);
				text(polyScreen[4][lang],aco.width/2,35);

				fill(0);
				textFont(fontButton,14);

				if(!explain){
					//Mostra valores eixo Y
					for(int i=67;i<=539;i+=78)
					{
						// Integer arithmetic on purpose. At i=539 the label is 100*(0+10)=1000. At
						// i=67 it is (-472*600)/(-46900)=6 after truncation, giving 1600. The
						// 78-pixel step gives one label per 100 ºC.
						text(100*((i-539)*600/(-46900) + 10),50,i);
					}
					//Mostra valores eixo X
					for(int i=70;i<=690;i+=122)
					{
						// Maps pixels 70..680 in 122-pixel steps to 0,20,...,100 % composition.
						// Integer division keeps the labels whole.
						text((i-70)*20/122, i, 550, i);
					}

					//escreve as caixas de outputs
					fill(0);
					textFont(fontText,18);
					textLeading(16);
					text("Composição\nda Liga",758,179);

					text("Ni",799,210);
					text("Cu",801,234);

					text("Temperatura\n",758,135);
					text("ºC",801,148);

					textFont(fontButton,20);
					text(polyScreen[7][lang],displayaco.width/2,displayaco.height-30);

					textAlign(LEFT);
					pushMatrix();
					rotate(-HALF_PI);
					textFont(fontButton,20);
					text(polyControl[0][lang],-displayaco.width/2+10,30);
					popMatrix();
				}
			}

			//Tipo 2 - Diagrama de liga Pb-Sn
			if(tipo == 2){

				fill(31,142,0);
				textFont(fontTitle,24);
				text(polyScreen[5][lang],aco.width/2,35);

				fill(0);
				textFont(fontButton,14);

				//mostra diagrama da liga
				image(displaypbsn,0,0);

				if(!explain){
					//Mostra valores eixo Y
					for(int i=136;i<=539;i+=134)
					{
						// Truncating integer math. At i=136, -120900/-4020=30, so the label is
						// 300. Then 404 gives 100 and 538 gives 0, so the step of 134 pixels is
						// 100 ºC.
						text(300*(i-539)/(-4020)*10,50,i);
					}
					//Mostra valores eixo X
					for(int i=70;i<=690;i+=122)
					{
						text((i-70)*20/122, i, 550, i);
					}

					//escreve as caixas de outputs
					fill(0);
					textFont(fontText,18);
					textLeading(16);
					text("Composição\nda Liga",758,179);

					text("Pb",801,210);
					text("Sn",801,234);

					text("Temperatura\n",758,135);
					text("ºC",801,148);

					textFont(fontButton,20);
					text(polyScreen[8][lang],displayaco.width/2,displayaco.height-30);

					textAlign(LEFT);
					pushMatrix();
					rotate(-HALF_PI);
					textFont(fontButton,20);
					text(polyControl[0][lang],-displayaco.width/2+10,30);
					popMatrix();
				}
			}

			//Tipo 3 Diagrama de liga Fe-C
			if(tipo == 3){

				fill(31,142,0);
				textFont(fontTitle,24);
				text(polyScreen[6][lang],aco.width/2,35);

				fill(0);
				textFont(fontButton,14);

				//mostra diagrama da liga
				image(displayaco,0,0);

				if(!explain){
					//Mostra valores eixo Y
					for(int i=70;i<=539;i+=78)
					{
						// At i=70, -562800/-46900=12, so the label is 100*(4+12)=1600. At i=538
						// the quotient is 0, giving 400. Each 78-pixel step adds 200 ºC.
						text(100*(4 + (i-539)*1200/(-46900)),50,i);
					}
					//Mostra valores eixo X
					for(int i=70;i<=690;i+=91)
					{
						// 91 pixels per 1 % carbon, so the labels run 0..6. The next step, 707,
						// exceeds 690 and ends the loop.
						text((i-70)/91, i, 550, i);
					}

					//escreve as caixas de outputs
					fill(0);
					textFont(fontText,18);
					textLeading(16);
					text("Composição\nda Liga",758,179);

					text("Fe",800,210);
					text("C",796,234);

					text("Temperatura\n",758,135);
					text("ºC",801,148);

					textFont(fontButton,20);
					text(polyScreen[9][lang],displayaco.width/2,displayaco.height-30);

					textAlign(LEFT);
					pushMatrix();
					rotate(-HALF_PI);
					textFont(fontButton,20);
					text(polyControl[0][lang],-displayaco.width/2+10,30);
					popMatrix();
				}
			}
			
			//carrega os pixels da tela para poder desenhar a linha sobre a seção lamelar
			loadPixels();
			//desenha a seção
			fill(0);
			image(pg,displayaco.width-35,260,180,120);

			//desenha a seção segundo a fração W2 e a fase
			Desenho((W2),fase);

			//desenha a linha de equilíbrio na altura do cursor
			stroke(0);
			line(linha1,ycursor,linha2,ycursor);
			fill(0);

			//bolinha no cursor mostrando a posição do mouse
			ellipse(xcursor,ycursor,5,5);

			//mostra a tabela
			tabela(displayaco.width-35,390);

			//Se está mostrando a explicação
			if(!hideExplainBeta)
			{
				if(explain){
					explicacao();
					explicar.texto = polyControl[9][lang];
				}else
				{
					explicar.texto = polyControl[10][lang];
				}
			}

			//Se está mostrando a ajuda
			if(ajudar)
			{
				ajuda.texto = polyControl[11][lang];
				fill(240,240);
				rectMode(CENTER);
				noStroke();
				rect(width/2,height/2,width/2+300,200);
				fill(0);
				textFont(fontText, 18);
				textLeading(16);
				textAlign(LEFT);
				text(polyScreen[3][lang],width/2-350,height/2-50);
			}else
			{
				ajuda.texto = polyControl[12][lang];
			}
		}

	}

	//Métodos para controlar o cursor
	//Gerencia a liberdade do cursor seguir o mouse ou os botôes
	//Limita os limites laterais
	public void manageCursor(){


		// These bounds match the pixel ranges used by the axis label loops, 70..678 horizontally
		// and 70..539 vertically. The cursor therefore never leaves the plotted area.
		if(xcursor < 70) xcursor = 70;
		if(xcursor > 678) xcursor = 678;
		//Limita os limites verticais
		if(ycursor < 70) ycursor = 70;
		if(ycursor > 539) ycursor = 539;
	}

	//Método acionando pelo arraste do mouse
	public void mouseDragged()
	{
		//Se o cursor está dentro e a explicação não está ativa
		if(mouseX <= 703 && !explain)
		{
			//se o eixo y está liberado
			if(!ylock) xcursor = mouseX;
			//se o eixo x está liberado
			if(!xlock) ycursor = mouseY;
		}

		//atualiza os valores do cursor segundo as limitações
		manageCursor();
		//atualiza os valores das caixas e apara os limites laterais
		composicao();
		// The first component box gets 100 minus the second so the two always sum to 100 %.
		temperatura();
		Fase();
		Alavanca();
		Temp.setData(temperatura);
		// Same complement rule as in mouseDragged, so a click and a drag leave the boxes
		// consistent.
		Comp1.setData(100-composicao);
		Comp2.setData(composicao);
	}

	//acionado quando o botão do mouse é pressionado
	public void mousePressed()
	{
			println(mouseX + " " + mouseY);
		if(tipo == 0)
		{
			credito.mousePressed();

			//se está dentro da faixa selecione o próximo estágio
			if(mouseY > 293 && mouseY < 403)
			{
				//verifica botao 1
				if(mouseX > 120 && mouseX < 240)
				{
					diagrama[0].pressed = true;
				}
				//verifica botao 2
				if(mouseX > 408 && mouseX < 530)
				{
					diagrama[1].pressed = true;
				}
				//verifica botao 3
				if(mouseX > 680 && mouseX < 800)
				{
					diagrama[2].pressed = true;
				}
			}

			//salta para o proximo estágio
			if(diagrama[0].press())
			{
				tipo = 1;
				//Atualiza os limites das caixas
				Temp.MaxData = 1600;
				Temp.MinData = 0;
				Comp1.MinData = 0;
				Comp2.MaxData = 100;
			}
			if(diagrama[1].press())
			{
				tipo = 2;
				//Atualiza os limites das caixas
				Temp.MaxData = 350;
				Temp.MinData = 0;
				Comp1.MinData = 0;
				Comp2.MaxData = 100;
			}
			if(diagrama[2].press())
			{
				tipo = 3;
				//Atualiza os limites das caixas
				Temp.MaxData = 1600;
				Temp.MinData = 0;
				// The Fe-C composition axis ends at 6.7 % carbon, matching the range of the x
				// labels.
				Comp2.MaxData = 6.7f;
			}

			//atualiza os valores do diagrama segundo a posição do click do mouse
			Fase();
			Alavanca();
			temperatura();
			composicao();
			Temp.setData(temperatura);
			Comp1.setData(100-composicao);
			Comp2.setData(composicao);
		}

		//verifica se houve uso de ajuda geral
		if(ajuda.press() && ajudar) ajudar = false;
		else if(ajuda.press() && !ajudar)
		{
			ajudar = true;
			explain = false;
		}

		//verifica se houve uso do botão de explicação
		if(explicar.press() && explain)
		{
			explain = false;
			etapa = 0;
		}
		else if(explicar.press() && !explain)
		{
			explain = true;
			ajudar = false;
		}

		//support dos botoes
		if(back.press())
		{
			tipo = 0;
			explain = false;
			ajudar = false;
			etapa = 0;
			comp.texto = polyControl[6][lang];
			temp.texto = polyControl[6][lang];
			xlock = false;
			ylock = false;
		}
		//editar botão de equilibrio de temperatura
		if(temp.press() && xlock)
		{
			xlock = false;
			temp.texto = polyControl[6][lang];
		}else if(temp.press())
		{
			xlock = true;
			temp.texto = polyControl[7][lang];
			ylock = false;
			comp.texto = polyControl[6][lang];
		}

		//editar  botão para equilibrio de composição
		if(comp.press() && ylock)
		{
			ylock = false;
			comp.texto = polyControl[6][lang];
		}else if(comp.press())
		{
			ylock = true;
			comp.texto = polyControl[7][lang];
			xlock = false;
			temp.texto = polyControl[6][lang];
		}

		//botões de explicação do diagrama
		if(etapaAvanca.press() && !etapaEnd)
		{
			etapa++;
			flow = true;
		}
		if(etapaVolta.press() && etapa > 0)
		{
			etapa--;
			flow = false;
		}
	}

	public void mouseReleased()
	{
		credito.mouseReleased();
		diagrama[0].release();
		diagrama[1].release();
		diagrama[2].release();
		explicar.release();
		back.release();
		comp.release();
		temp.release();
		etapaAvanca.release();
		etapaVolta.release();
		ajuda.release();
	}

	public void manageButtons()
	{
		//controla os botões do menu
		if(tipo == 0)
		{
			diagrama[0].display();
			diagrama[1].display();
			diagrama[2].display();
			diagrama[0].update();
			diagrama[1].update();
			diagrama[2].update();
			
			//se está dentro da faixa selecione o próximo estágio
			if(mouseY > 293 && mouseY < 403)
			{
				//verifica botao 1
				if(mouseX > 120 && mouseX < 240)
				{
					diagrama[0].over = true;
				}
				//verifica botao 2
				if(mouseX > 408 && mouseX < 530)
				{
					diagrama[1].over = true;
				}
				//verifica botao 3
				if(mouseX > 680 && mouseX < 800)
				{
					diagrama[2].over = true;
				}
			}
			
			// While the credits are open, hover on the menu buttons is cancelled so they do not
			// highlight under the overlay.
			if(credito.showCred)
			{
				diagrama[0].over = false;
				diagrama[1].over = false;
				diagrama[2].over = false;
			}
		}else
		{
			//mostra os botoes de voltar ao menu
			back.display();
			//botões de equilíbrio
			comp.display();
			temp.display();
			ajuda.display();
			if(!hideExplainBeta)
			explicar.display();

			//botoes de controle manual
			imageMode(CENTER);
			Comp1.display();
			Comp2.display();
			Temp.display();
			imageMode(CORNER);

			// This if governs only explicar.update(), the next statement. ajuda.update() always
			// runs.
			if(!hideExplainBeta)
			//gerencia os botões de explicação
			explicar.update();
			//verifica o botão de ajuda
			ajuda.update();
			//Mantém o estado dos botões de equilíbrio atualizado
			comp.update();
			temp.update();
			//Gerencia que aviso deverá estar na tela
			if(explain){
				if(!etapaEnd) etapaAvanca.display();
				etapaAvanca.update();
				if(etapa > 0) etapaVolta.display();
				etapaVolta.update();
			}
		}

		//esse método gerencia os botões globais
		back.update();
	}

	public void mouseClicked()
	{
		//executa o click nos componentes que não tenham o método .press()
		Temp.mouseClicked();
		Comp1.mouseClicked();
		Comp2.mouseClicked();
	}

	//função que auxilia as outras a se manter em um ciclo de funcionamento definido
	public boolean AUX_PulseSwitch(int i)
	{
		// Returns true during the first half of each 2*i ms period, inclusive of i. For example,
		// i=500 gives true for 0..500 ms of every second. An i of 0 makes the modulo throw
		// ArithmeticException.
		if(millis() % (i*2)<=i) return true;
		return false;
	}

}
