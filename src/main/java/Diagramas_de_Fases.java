/*
 * Runs an interactive Processing sketch for three binary phase diagrams. A menu sets tipo, and a
 * cursor picks a temperature and composition; it is placed by dragging, by typing into the number
 * boxes and pressing Enter, or by the guided steps of explicacao. Each move runs a fixed chain:
 * temperatura() and composicao() convert screen pixels to units, and Fase() reads the phase from
 * the colour of a hidden copy of the diagram under the cursor. Alavanca() scans that image for the
 * tie-line ends linha1 and linha2 and derives the lever fraction W2. draw() only reads this shared
 * state each frame, rendering the section through Desenho(), the tie line and the table from
 * tabela().
 */
import java.util.Locale;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet {

	// Data boxes for composition and temperature:
	FloatNumberBox Comp1;
	/**
	 * Comp1 shows the first element's share and Comp2 the second's, so they are always written as
	 * 100 minus each other; Temp shows temperatura. mousePressed resets their limits for each
	 * diagram, and keyPressed turns their typed values back into a cursor position on Enter.
	 */
	FloatNumberBox Comp2;
	FloatNumberBox Temp;

	//posição do cursor
	float xcursor = 70;
	/**
	 * Cursor position in screen pixels. manageCursor keeps it inside the plot frame, x from 70 to
	 * 678 and y from 70 to 539, and every conversion to temperature or composition, and every
	 * pixel lookup in the hidden images, assumes that frame.
	 */
	float ycursor = 70;
	/**
	 * Values derived from the cursor by temperatura() and composicao(); the number boxes and the
	 * table are filled from these after each move, not recomputed while drawing.
	 */
	float temperatura;
	float composicao; // Composição correspondente à posição do cursor

	//controle dos diagramas
	PImage aco,nicu,pbsn,displayaco,displaynicu,displaypbsn;
	PImage[] icon;
	PFont fontText,fontButton,fontTitle;
	/**
	 * Menu buttons; a click on index 0, 1 or 2 sets tipo to 1, 2 or 3.
	 */
	Button[] diagrama;
	Button explicar,back,temp,comp,etapaAvanca,etapaVolta,ajuda;
	Credito credito;
	/**
	 * xlock is set by the temperature lock button and stops ycursor from following the mouse,
	 * which holds an isotherm; ylock, from the composition button, holds xcursor. Setting one
	 * clears the other. etapaEnd hides the forward step button on a guide's last step.
	 */
	boolean etapaEnd,xlock,ylock,ajudar;

	//Condição de mudança do tipo de diagrama: 0 -> Menu; 1 -> Ni-Cu; 2 -> Pb-Sn; 3-> Fe-C;
	int tipo = 0;

	/**
	 * fase is compared with == everywhere, which matches because every value assigned to it is a
	 * string literal and identical literals share one instance; a phase name built at runtime
	 * would match none of the tests.
	 */
	String fase = "LÍQUIDO"; //String cujo texto é referente a fase em questão naquele momento

	//variáveis que guardam a imagens e a máscara para os desenho da seção lamelar
	PGraphics pg; // principal
	/**
	 * Mask buffers for DrawTextured: grains drawn here on a black background become the alpha of a
	 * texture through mask(), so black areas of the mask hide the texture.
	 */
	PGraphics pgMask1; // mascara grafica
	PGraphics pgMask2; // mascara grafica2
	PGraphics pgMask3; // mascara grafica3

	/**
	 * Scratch buffer in which a lamellar texture is pasted and masked before the result is copied
	 * into pg.
	 */
	PGraphics pgShape; // textura grafica
	PGraphics lamelar; // textura grafica

	PImage piMask; // imagem da mascara
	PGraphics pgTexture;
	PImage textura;
	/**
	 * Radii of the four grain sizes used by cresceGrao. They persist between frames, so raioupdate
	 * only steps them from their last value instead of starting over.
	 */
	float[] raio;

	//imagem a ser desenhada
	PImage show; // diagrama na imagem

	//desenho da imagem anima se em algumas etapas
	boolean  flow;

	//Guarda o número da etapa a ser exibida
	int etapa = 0;

	//guarda a informação se a explicação dos clicks está presente
	boolean explain = false;

	//pontos de controle da explicação
	float linha1 = 0, linha2 = 0, xinicio = 0, xfim = 0;

	//Frações das fases inicia e final
	float W1; // proporçoes pra gerar a textura
	/**
	 * W2 is the lever fraction from Alavanca, the cursor's distance from linha1 over the tie-line
	 * length, and is what Desenho and tabela read; W1 is set only in the pearlite field, where it
	 * feeds the texture mix.
	 */
	float W2; // proporçoes pra gerar a textura

	/**
	 * Scratch flag for the scans in Alavanca; each scan clears it first so the first boundary
	 * found is kept.
	 */
	boolean linhaAchada;

	//imagens da variação da seção sobre o eixo
	PImage lamelar1; // textura grafica1
	/**
	 * Filled by Textura with one texture at three rotations, so neighbouring grains in the section
	 * show lamellae at different angles.
	 */
	PImage lamelar2; // textura grafica2
	PImage lamelar3; // textura grafica3

	/**
	 * Sketch holding all on-screen text for the phase diagram animation. Each text table is indexed
	 * [entry][language], with Portuguese in column 0 and English in column 1.
	 */
	// TEXTS (portuguese[0]; english[1])
	//explicações
	//String arrays with text for explanation screens / Armazenamento de textos explicativos:
	String[][] polyExplain = new String[21][2]; // explanations

	//ambos
	//String arrays with button names / Armazenamento de nomes de botões:
	String[][] polyControl = new String[17][2]; // control panel

	//String arrays with screen specific text / Armazenamento de texto de tela
	String[][] polyScreen = new String[ 13][2]; // info on the screen

	/**
	 * Headings and phase names for tabela; entry 5 is the unit suffix appended after every
	 * composition number.
	 */
	String[][] polyTable = new String[10][2];   // table of phases

	//0 - portugues 1 - ingles
	//Language index used to pick the text column / Índice da linguagem dos textos
	int lang = 0;

	//determina se o alterna uso da nova explicação
	boolean hideExplainBeta = true;

	//nome das fases
	String[] nomesprec;

	//morfologia
	float Agrao;

	//Inicialização da aplicação
	public void setup(){
		// Every hard-coded coordinate in the drawing and hit-testing code assumes this 925×610
		// window.
		size(925,610);
		frameRate(24);
		hint(ENABLE_DEPTH_SORT);

		// The US locale makes nf and nfp write a point as decimal separator, which the number
		// boxes need in order to parse back the text they wrote themselves.
		Locale.setDefault(Locale.US);

		//Carrega imagens
		nicu = loadImage("nicu.png");
		pbsn = loadImage("pbsn.png");
		aco = loadImage("aco.png");

		// The three images loaded above are never drawn: only their pixels are read by Fase and
		// Alavanca to classify the cursor position, while these display copies are what the user
		// sees.
		displaynicu = loadImage("nicu1.png");
		displaypbsn = loadImage("pbsn1.png");
		displayaco = loadImage("aco1.png");

		// Credito reads displayaco.width in its constructor, so it has to be built after the
		// images load.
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
		// Each box takes centre x and y, width, height, initial value, border width, maximum,
		// minimum, zero threshold, digits left and right of the point, scroll margin fraction and
		// text colour. With a height of 20 and a border of 2 the text size becomes 16.
		Comp2 = new FloatNumberBox(displayaco.width,237, 80, 20, 1,2,100,0,.01f,1,1,.125f,color(0));
		Temp = new FloatNumberBox(displayaco.width,152, 80, 20, 1,2,3000,0,.01f,1,1,.125f,color(0));

		//botoes de selecionar o diagrama
		diagrama = new Button[3];
		// The buttons take their labels from polyControl, so setText() must have run before any of
		// them is built.
		diagrama[0] = new Button(185,270,122,40,polyControl[1][lang],true);
		diagrama[1] = new Button(470,270,122,40,polyControl[2][lang],true);
		diagrama[2] = new Button(740,270,122,40,polyControl[3][lang],true);

		//botão de explicação
		explicar = new Button(aco.width + 3,87,80,30,polyControl[4][lang],true);

		//botões de equilíbrio de composição e de temperatura
		comp = new Button(displayaco.width + 107,183,75,20,polyControl[6][lang],true);
		temp = new Button(displayaco.width + 107,138,75,20,polyControl[6][lang],true);

		// hideExplainBeta chooses between two layouts for the help and back buttons; with the
		// explanation hidden they share the row where the explanation button would sit.
		if(!hideExplainBeta)
		{
			ajuda = new Button(displayaco.width + 94,87,80,30,polyControl[8][lang],true);
			back = new Button(displayaco.width + 51,41,80,30,polyControl[5][lang],true);
		}else
		{
			ajuda = new Button(displayaco.width + 3,87,80,30,polyControl[8][lang],true);
			back = new Button(displayaco.width + 100,87,80,30,polyControl[5][lang],true);
		}

		// Forward and back buttons for the guided steps; manageButtons shows them only while
		// explain is set.
		etapaVolta = new Button(350,430,40,20,"<<",true);
		etapaAvanca = new Button(390,430,40,20,">>",true);

		//Carrega as imagens para a construção da seção do diagrama lamelar
		pg = createGraphics(100,100,"processing.core.PGraphics2D");
		// Off-screen buffers for the microstructure section. pg and the masks use a 0–100
		// coordinate space that DrawGrao and cresceGrao draw in, and draw() scales pg to 180×120
		// on screen; lamelar is larger, 150×150, for the textures.
		lamelar = createGraphics(150,150,"processing.core.PGraphics2D");
		pgMask1 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgMask2 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgMask3 = createGraphics(100,100,"processing.core.PGraphics2D");
		pgShape =  createGraphics(100,100,"processing.core.PGraphics2D");

		// raio starts at zero, so the first cresceGrao call grows the grains from nothing.
		raio = new float[4];

	}

	/**
	 * Redraws the whole frame: buttons first, then either the menu or the selected diagram with
	 * its axes, section, tie line, cursor and table, then the optional help overlay. It reads the
	 * state left by the event handlers and never recomputes the phase or lever values itself.
	 */
	public void draw() {
		// Desenho contínuo da aplicação
		background(255);

		//atualiza os botões
		manageButtons();

		//verifica se o tipo de diagrama foi selecionado
		if(tipo == 0){

			// Menu screen: title, introduction, prompt, the three diagram icons centred below the
			// buttons, the usage help and the credits panel.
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

				// Axis values and box captions are drawn only while the guided explanation is off,
				// since explicacao draws its own cropped view and labels.
				if(!explain){
					//Mostra valores eixo Y
					for(int i=67;i<=539;i+=78)
					{
						// Integer arithmetic truncates to whole hundreds: i = 67 gives -283200 /
						// -46900 = 6, so 100·(6 + 10) = 1600; i = 145 gives 5 and 1500, down to
						// 1000 at i = 539.
						text(100*((i-539)*600/(-46900) + 10),50,i);
					}
					//Mostra valores eixo X
					for(int i=70;i<=690;i+=122)
					{
						// Integer arithmetic again: i = 70 prints 0, i = 192 prints 20, and i =
						// 680 prints 100, one label every 122 pixels.
						text((i-70)*20/122, i, 550, i);
					}

					//escreve as caixas de outputs
					fill(0);
					textFont(fontText,18);
					textLeading(16);
					text("Composição\nda Liga",758,179);

					text("Cu",799,210);
					text("Ni",801,234);

					text("Temperatura\n",758,135);
					text("ºC",801,148);

					textFont(fontButton,20);
					text(polyScreen[7][lang],displayaco.width/2,displayaco.height-30);

					textAlign(LEFT);
					// rotate(-HALF_PI) maps a point (x, y) to the screen point (y, -x), so the
					// caption starts at screen x 30, y displayaco.width/2 - 10 and reads upward
					// along the temperature axis.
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
						// Integer steps again: i = 136 gives 300·(-403)/(-4020) = 30, printed as
						// 300; i = 270 prints 200, i = 404 prints 100 and i = 538 prints 0.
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
						// i = 70 gives (-469·1200)/(-46900) = 12, so 100·(4 + 12) = 1600; i = 148
						// gives 10 and 1400, stepping down by 200 to 400 at i = 538.
						text(100*(4 + (i-539)*1200/(-46900)),50,i);
					}
					//Mostra valores eixo X
					for(int i=70;i<=690;i+=91)
					{
						// Carbon labels 0 to 6, one per 91 pixels; the next step, i = 707, is past
						// the loop limit, so 6 is the last.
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
			// pg still holds the section drawn during the previous frame; Desenho below redraws it
			// for the next one, so the picture trails the cursor by one frame.
			image(pg,displayaco.width-35,260,180,120);

			//desenha a seção segundo a fração W2 e a fase
			Desenho((W2),fase);

			//desenha a linha de equilíbrio na altura do cursor
			stroke(0);
			// Tie line between the two boundaries Alavanca found, at the cursor's height; with no
			// boundary on a side it reaches the plot edge at 70 or 678.
			line(linha1,ycursor,linha2,ycursor);
			fill(0);

			//bolinha no cursor mostrando a posição do mouse
			ellipse(xcursor,ycursor,5,5);

			//mostra a tabela
			tabela(displayaco.width-35,390);

			//Se está mostrando a explicação
			if(!hideExplainBeta)
			{
				// The explanation panel is drawn after the table so it covers the diagram, and the
				// button label switches between its show and hide texts.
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
				// The help overlay is drawn last, over everything else, reusing the same usage
				// text as the menu screen.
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


		// Clamping happens before any conversion or pixel lookup; values outside this frame would
		// read the wrong row of the hidden images or index past their pixel arrays.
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
		// The cursor has just been clamped. composicao reads xinicio and xfim, which Alavanca
		// resets to 70 and 678 on every call and had already set on the diagram-selecting click,
		// so calling it before Alavanca here still uses the right span.
		temperatura();
		Fase();
		Alavanca();
		// The boxes are written last, from the values just computed; Comp1 receives the complement
		// so both boxes always sum to 100.
		Temp.setData(temperatura);
		Comp1.setData(100-composicao);
		Comp2.setData(composicao);
	}

	//acionado quando o botão do mouse é pressionado
	public void mousePressed()
	{
			println(mouseX + " " + mouseY);
		// On the menu the click may toggle the credits, press a diagram button, or both, so
		// credito sees it first.
		if(tipo == 0)
		{
			credito.mousePressed();

			//se está dentro da faixa selecione o próximo estágio
			if(mouseY > 293 && mouseY < 403)
			{
				//verifica botao 1
				if(mouseX > 120 && mouseX < 240)
				{
					// Marking pressed here only changes how the button is drawn; selection below
					// depends on over, which manageButtons sets for this same band every frame.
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
				// press() succeeds only when over is set, and for the menu buttons manageButtons
				// sets over from the icon band as well as from the button's own box.
				tipo = 1;
				//Atualiza os limites das caixas
				Temp.MaxData = 1600;
				// Each diagram gets its own box limits: 0 to 1600 °C for Cu-Ni, 0 to 350 °C for
				// Pb-Sn, and 0 to 1600 °C for steel.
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
				// Steel's composition axis spans only 0 to 6.7 %C, so the carbon box tops out at
				// 6.7 and the iron box bottoms at 93.3, matching the scale composicao uses for
				// this diagram.
				Comp1.MinData = 93.3f;
				Comp2.MaxData = 6.7f;
			}

			//atualiza os valores do diagrama segundo a posição do click do mouse
			Fase();
			// Fase() above and Alavanca() here run before composicao, so xinicio and xfim are set
			// before composicao divides by their difference; the first diagram frame then has a
			// phase, a tie line and box values for the cursor's current position.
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
			// The if/else pair makes one click flip ajudar only once; opening help closes the
			// explanation, and opening the explanation below closes help, so the two overlays
			// never show together.
			ajudar = true;
			explain = false;
		}

		//verifica se houve uso do botão de explicação
		if(explicar.press() && explain)
		{
			// Closing the explanation also rewinds the guide, so the next opening starts at its
			// first step.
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
			// Returning to the menu clears every overlay, the guided step and both axis locks, and
			// restores both lock labels.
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
			// Setting the temperature lock clears the composition lock and its label, so at most
			// one axis is held; clicking the button again while xlock is set releases it instead.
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
			// The composition lock mirrors the temperature lock: it holds xcursor and releases
			// xlock.
			ylock = true;
			comp.texto = polyControl[7][lang];
			xlock = false;
			temp.texto = polyControl[6][lang];
		}

		//botões de explicação do diagrama
		if(etapaAvanca.press() && !etapaEnd)
		{
			// Moving forward sets flow so explicacao animates the cursor toward the new step's
			// target.
			etapa++;
			flow = true;
		}
		// Moving back clears flow, so the earlier step's fixed position is applied at once rather
		// than animated.
		if(etapaVolta.press() && etapa > 0)
		{
			etapa--;
			flow = false;
		}
	}

	/**
	 * Every button is released regardless of what was clicked, clearing its pressed look.
	 */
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

	/**
	 * Draws and hit-tests the buttons of the current screen. update() refreshes each button's over
	 * flag from the mouse, and the press() calls in mousePressed read that flag, so a button that
	 * is not updated here cannot be clicked.
	 */
	public void manageButtons()
	{
		//controla os botões do menu
		if(tipo == 0)
		{
			// The menu buttons are drawn before update() runs, so their look uses the over flags
			// from the previous frame, including those set by the icon band.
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
					// This band has to stay in step with the one in mousePressed, or hovering over
					// an icon and clicking on it would disagree.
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
			
			// While the credits panel is open the menu buttons lose their hover state, so a click
			// on the panel does not also select a diagram.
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
			// Without braces this if guards only the next call; hideExplainBeta hides the
			// explanation button and stops its updates below.
			if(!hideExplainBeta)
			explicar.display();

			//botoes de controle manual
			imageMode(CENTER);
			// Each box draws its buffers with image() at its centre, so image mode is CENTER
			// around these calls and CORNER again afterwards.
			Comp1.display();
			Comp2.display();
			Temp.display();
			imageMode(CORNER);

			// Again only explicar.update() is guarded; the updates after it run on every diagram
			// frame.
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
				// The forward button disappears on a guide's last step and the back button on its
				// first, but both are still updated so their over flags stay current.
				if(!etapaEnd) etapaAvanca.display();
				etapaAvanca.update();
				if(etapa > 0) etapaVolta.display();
				etapaVolta.update();
			}
		}

		//esse método gerencia os botões globais
		back.update();
	}

	/**
	 * Each number box gets the click so it can take or drop focus and place its caret; a click
	 * inside one box drops focus from the others.
	 */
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
		// Returns true for the first half of every period of 2·i milliseconds; with i = 400 the
		// text caret shows for about 400 ms and then hides for about 400 ms.
		if(millis() % (i*2)<=i) return true;
		return false;
	}

	/**
	 * On Enter, converts the typed box values back into a cursor position by inverting the scales
	 * of composicao and temperatura, then refreshes the phase and tie line. Every key is also
	 * forwarded to the three boxes, which ignore it unless focused.
	 */
	public void keyPressed() {
		// The boxes see Enter only after this block, so the one being edited still has OnFocus set
		// here.
		if (key == '\n') {
			if (tipo == 1) {
				// Comp1 still having focus tells which composition box was edited. Example: Comp1
				// = 65 gives xcursor = 678 - 0.65·608 = 282.8, which composicao reads back as
				// about 35 %.
				if (Comp1.OnFocus) {
					xcursor = -(Comp1.getData() / 100 * (709 - 101)) + 678;
					composicao();
					Comp2.setData(composicao);
				} else {
					// 709 - 101 is the 608-pixel axis width. Comp2 = 35 gives 0.35·608 + 70 =
					// 282.8.
					xcursor = (Comp2.getData() / 100) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// Temperatures at or below 1000 are raised to 1000, the bottom of this plot.
				// Example: 1300 gives ycursor = 539 - 300·469/600 ≈ 304.5.
				if(Temp.getData() > 1000)
					ycursor = ((Temp.getData() - 1000) * ((539 - 70)) / (1000 - 1600)) + 539;
				else {
					Temp.setData(1000);
					ycursor = ((Temp.getData() - 1000) * ((539 - 70)) / (1000 - 1600)) + 539;
				}
			}
			if (tipo == 2) {
				if (Comp1.OnFocus) {
					xcursor = -(Comp1.getData() / 100 * (709 - 101)) + 678;
					composicao();
					Comp2.setData(composicao);
				} else {
					xcursor = (Comp2.getData() / 100) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// No floor is applied for Pb-Sn, whose axis starts at 0. Example: 183 °C gives
				// ycursor = 539 - 183·469/350 ≈ 293.8.
				ycursor = (Temp.getData() * ((539 - 70)) / (0 - 350)) + 539;
			}
			if (tipo == 3) { 
				if (Comp1.OnFocus) {
					// Steel's axis spans 0 to 6.7 %C across 608 pixels, so Comp1 = 99.24 gives
					// 0.76 %C and xcursor = 0.76/6.7·608 + 70 ≈ 139.
					xcursor = ((100 - Comp1.getData()) / 6.7f) * (709 - 101) + 70;
					composicao();
					Comp2.setData(composicao);
				} else {
					xcursor = (Comp2.getData() / 6.7f) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// The steel plot starts at 400 °C, so lower entries are raised to 400; 727 °C
				// gives ycursor = 539 - 327·469/1200 ≈ 411.2.
				if(Temp.getData() > 400)
					ycursor = ((Temp.getData() - 400) * ((539 - 70)) / (400 - 1600)) + 539;
				else {
					Temp.setData(400);
					ycursor = ((Temp.getData() - 400) * ((539 - 70)) / (400 - 1600)) + 539;
				}
			}
			
			// The phase and tie line are refreshed from the new position; the boxes keep the
			// values the user typed.
			Fase();
			Alavanca();
			
		}
		

		// The boxes always receive the key, so Enter also ends their editing and reformats their
		// text after the cursor has been moved.
		Comp1.keyPressed();
		Comp2.keyPressed();
		Temp.keyPressed();
		
	}

	/**
	 * Finds the tie line through the cursor and returns W2. It resets linha1 and linha2 to the
	 * plot edges, walks the hidden image's row at ycursor away from the cursor on each side, and
	 * keeps the first pixel matching either boundary value; with no match the edge stays. Example:
	 * linha1 = 263, linha2 = 342 and cursor 283 give W2 = 20/79 ≈ 0.25.
	 */
	public float Alavanca() {
		// Procura, à esquerda e à direita do cursor, os pixels com as cores das linhas de fronteira do diagrama
		int corPixel;
		if (tipo == 1) {
			linhaAchada = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			// The left scan moves away from the cursor, so linha1 keeps the first match, the line
			// nearest the cursor. The flag linhaAchada blocks later matches from replacing it.
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 5) {
				// The pixel index is row times image width plus column, so it relies on the
				// clamped cursor lying inside the image.
				corPixel = nicu.pixels[parseInt(ycursor) * nicu.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!linhaAchada)
						linha1 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

			// This right scan starts 5 pixels right of the cursor and steps by 4, so a boundary
			// directly under the cursor is not taken as linha2.
			for (float xTeste = xcursor + 5; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = nicu.pixels[parseInt(ycursor) * nicu.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!linhaAchada)
						linha2 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

		}
		if (tipo == 2) {
			linhaAchada = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 4) {
				corPixel = pbsn.pixels[parseInt(ycursor) * pbsn.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {

					if (!linhaAchada)
						linha1 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

			// Unlike the Cu-Ni scan, this right scan begins at the cursor itself, so a cursor
			// sitting on a boundary pixel gives linha2 = xcursor.
			for (float xTeste = xcursor; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = pbsn.pixels[parseInt(ycursor) * pbsn.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {

					if (!linhaAchada)
						linha2 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

		}
		if (tipo == 3) {
			linhaAchada = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 4) {
				corPixel = aco.pixels[parseInt(ycursor) * aco.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!linhaAchada)
						linha1 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

			for (float xTeste = xcursor; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = aco.pixels[parseInt(ycursor) * aco.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!linhaAchada)
						linha2 = xTeste;
					linhaAchada = true;
				}
			}
			linhaAchada = false;

		}
		// In the pearlite field W2 is a drawing ramp, not the tie-line fraction, and the table
		// computes its own fractions from linha1 and linha2.
		if (fase == "PERLITA") {
			if (xcursor < 139) {
				// Left of x 139, W2 falls from 1 at x 78 to 0 at x 139; x 100 gives (139-100)/61 ≈
				// 0.64, and anything left of 78 is capped at 1.
				W2 = (139 - xcursor) / 61;
				// W1 compares the tie-line fraction with the same ramp; Desenho uses it as the
				// texture proportion in this part of the field.
				W1 = ((-(xcursor - linha1) / (linha2 - linha1) + (xcursor - 78) / 61) / ((xcursor - 78) / 61));
				if (W2 > 1)
					W2 = 1;
			} else {
				W1 = (-(linha2 - xcursor) / (linha2 - linha1) + (687 - xcursor) / (687 - 139))
						/ ((687 - xcursor) / (687 - 139));
				// Right of x 139, W2 falls from 1 at x 139 to 0 at x 687; x 400 gives 287/548 ≈
				// 0.52.
				W2 = (687 - xcursor) / (687 - 139);
			}
		} else {
			// Ordinary lever rule: the cursor's share of the way from linha1 to linha2, 0 at the
			// left boundary and 1 at the right.
			W2 = (xcursor - linha1) / (linha2 - linha1);
		}
		return W2;
	}

	/**
	 * Maps xcursor linearly from xinicio..xfim, 70..678 once Alavanca has run, to 0–100 wt% for
	 * Cu-Ni and Pb-Sn, or 0–6.7 wt% carbon for steel. Example: x 283 gives 213·100/608 ≈ 35.0; x
	 * 139 on steel gives 69·6.7/608 ≈ 0.76.
	 */
	public void composicao() {
		if (tipo == 1 || tipo == 2)
			composicao = (((xcursor - xinicio) * (100)) / (xfim - xinicio));
		else
			composicao = (((xcursor - xinicio) * (6.7f)) / (xfim - xinicio));

	}

	/**
	 * Maps ycursor, where 539 is the bottom of the plot, to °C: Cu-Ni runs from 1000 at the bottom
	 * to 1600 at y 70, Pb-Sn from 0 to 300 at y 137, and steel from 400 to 1600.
	 */
	public void temperatura() {
		if (tipo == 1) {
			// Example: y 304 gives 235·600/469 + 1000 ≈ 1300.6.
			temperatura = ((ycursor - 539) * (600)) / (-469) + 1000;
		}
		if (tipo == 2) {
			temperatura = ((ycursor - 539) * (300)) / (-402);
		}
		if (tipo == 3) {
			temperatura = ((ycursor - 539) * (1200)) / (-469) + 400;
		}

	}

	/**
	 * Bevelled push button centred on (x, y). A click takes two steps: update() must run each
	 * frame to set over from the mouse, then press() reports a click only when over is set and
	 * marks the button pressed until release().
	 */
	class Button {
		int x;
		int y;
		int width;
		int height;

		boolean over = false;
		boolean pressed = false;
		String texto; // texto

		float c = 1.65f; //Controle da posição de x do texto
		float b = 3.5f; //Controle da altura da borda

		int fontsize;
		int lines; //Numero de linhas do texto
		int cols; //Colunas do texto

		/**
		 * When false, display() skips the bevel and face but still draws the label.
		 */
		boolean show;
		/**
		 * Label colour; Credito changes it on the processing link to show hover and expanded
		 * states.
		 */
		int Color = color(0);

		Button(int x, int y, int width, int height, String texto, boolean show) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.texto = texto;

			this.show = show;

			this.fontsize = 16;
		}

		public void update() {
			// The hit box is centred and inclusive: the first menu button at 185,270 sized 122×40
			// answers for x 124 to 246 and y 250 to 290.
			if (mouseX >= x - width / 2 && mouseX <= x + width / 2 && mouseY >= y - height / 2
					&& mouseY <= y + height / 2) {
				over = true;
			} else {
				over = false;
			}

		}

		/**
		 * Reads only the over flag left by the last update(), so it must be called after update()
		 * has run for the current mouse position.
		 */
		public boolean press() {
			if (over) {
				pressed = true;
				return true;
			}
			return false;
		}

		/**
		 * Also leaves the global fill black for later drawing.
		 */
		public void release() {
			pressed = false;
			fill(0);
		}

		/**
		 * Draws the bevel as four quads around the face, then the face, then the label. When idle
		 * the left and bottom quads take the darker tone and the top and right the lighter;
		 * hovering swaps them, and pressing tints both toward d3, the inverse of the base grey.
		 */
		public void display() {
			if (show) {
				// All tones derive from the one base grey: d1 is it mixed 80 % toward black, d2 80
				// % toward white, and d3 is its RGB inverse.
				int c2 = color(0xFFaaaaaa);
				int d1 = lerpColor(0xFF000000, c2, .8f);
				int d2 = lerpColor(0xFFFFFFFF, c2, .8f);
				int d3 = color(255 - red(c2), 255 - green(c2), 255 - blue(c2));

				// QUAD mode consumes vertices four at a time, so the sixteen vertices below make
				// four quads: left, bottom, then top and right after the fill change.
				beginShape(QUAD);
				noStroke();
				if (pressed) {
					fill(lerpColor(d3, d2, .9f));
				} else if (over) {
					fill(d2);
				} else {
					fill(d1);
				}

				// Each quad joins the outer edge, b pixels beyond the face, to the face's own
				// edge, giving a frame b/2 wide on each side.
				vertex(x - (width + b) / 2, y - (height + b) / 2);
				vertex(x - width / 2, y - height / 2);
				vertex(x - width / 2, y + height / 2);
				vertex(x - (width + b) / 2, y + (height + b) / 2);

				vertex(x - (width + b) / 2, y + (height + b) / 2);
				vertex(x - width / 2, y + height / 2);
				vertex(x + width / 2, y + height / 2);
				vertex(x + (width + b) / 2, y + (height + b) / 2);

				if (pressed) {
					fill(lerpColor(d3, d1, .9f));
				} else if (over) {
					fill(d1);
				} else {
					fill(d2);
				}

				vertex(x - (width + b) / 2, y - (height + b) / 2);
				vertex(x - width / 2, y - height / 2);
				vertex(x + width / 2, y - height / 2);
				vertex(x + (width + b) / 2, y - (height + b) / 2);

				vertex(x + (width + b) / 2, y - (height + b) / 2);
				vertex(x + width / 2, y - height / 2);
				vertex(x + width / 2, y + height / 2);
				vertex(x + (width + b) / 2, y + (height + b) / 2);
				endShape();

				// The face is drawn after the bevel so it covers the inner edges of the quads.
				if (pressed) {
					fill(lerpColor(d3, d1, .5f));
				} else if (over) {
					fill(lerpColor(d1, c2, .7f));
				} else {
					fill(c2);
				}
				rectMode(CENTER);
				rect(x, y, width, height);

				if (pressed) {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), c2, .7f));
				} else if (over) {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), d2, .2f));
				} else {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), d1, .2f));
				}
			}
			// The label is drawn whatever show says, so a button with show false works as plain
			// clickable text, as the credits link does.
			textAlign(CENTER, CENTER);
			textFont(fontButton, fontsize);
			textLeading(fontsize);
			
			fill(Color);
			
			// The label sits slightly above centre, shifted up by 1.2 times the bevel height.
			text(texto, x + c / 2, y - 1.2f * b);
			// Leaves rectMode CORNER and fontText at size 20 as the state later drawing starts
			// from.
			rectMode(CORNER);
			textFont(fontText, 20);
		}
	}
	
	/**
	 * Credits panel on the menu screen: botao toggles showCred, and while the panel is open the
	 * processing link toggles mais between the long and the short credits text.
	 */
	class Credito {
		Button botao;
		Button processing;

		boolean showCred;
		//Mostra o texto com créditos

		boolean mais;
		//Variável para expandir os créditos

		Credito() {
			botao = new Button(displayaco.width + 51, 41, 80, 30, polyScreen[10][lang], true);
			processing = new Button(310, 273, 90, 15,"Processing", false);
			processing.Color = color(4, 51, 255);
			processing.fontsize = 14;
			mais = false;
			showCred = false;
		}

		public void display() {
			// CORNERS makes the rect arguments two opposite corners; the panel is 600 pixels wide
			// and its height depends on which text is shown.
			rectMode(CORNERS);

			if (showCred) {
				
				botao.texto = polyControl[13][lang];
				
				textAlign(LEFT);
				textFont(fontText, 14);
				fill(240, 240);
				textLeading(14);
				// mais selects the longer text with the taller panel; otherwise the shorter text
				// with a panel 130 pixels shorter.
				if (mais) {
					rect(width / 2 - 300, height / 2 - 200, width / 2 + 300, height / 2 + 280);
					fill(0);
					text(polyScreen[11][lang], width / 2 - 260, height / 2 - 170);
				} else if (!mais) {
					rect(width / 2 - 300, height / 2 - 200, width / 2 + 300, height / 2 + 150);
					fill(0);
					text(polyScreen[12][lang], width / 2 - 260, height / 2 - 170);

				}
				processing.display();
				processing.update();

			} else {
				botao.texto = polyControl[14][lang];
			}

			textFont(fontButton, 16);
			botao.display();
			botao.update();

			// The link's label colour shows hover first, then whether the long text is open, else
			// its idle colour.
			if (processing.over) {
				processing.Color = color(100, 100, 255);
			} else if(mais){
				processing.Color = color(100);
			}
			else {
				processing.Color = color(50, 50, 255);
			}
		}
		
		/**
		 * The processing link relies on the update() done in display(), which runs only while the
		 * panel is shown, so it cannot toggle mais while the panel is closed.
		 */
		public void mousePressed() {
			if (processing.press() && mais) {
				mais = false;

			} else if (processing.press() && !mais) {
				mais = true;
			}

			// Updating here makes botao's over flag match this click even if the mouse moved since
			// the last frame.
			botao.update();

			if (botao.press() && showCred) {
				showCred = false;
			} else if (botao.press() && !showCred) {
				showCred = true;
			}
		}
		
		/**
		 * Only botao is released here; the processing link keeps its pressed flag.
		 */
		public void mouseReleased() {
			botao.release();
		}
	}

	/**
	 * Redraws the 100×100 section in pg for the phase name and fraction W. Single-phase fields
	 * tile pg with DrawGrao's four corner grains, and liquid-plus-solid fields grow round grains
	 * with cresceGrao. Two-solid fields combine textures from Textura and DrawTextured with
	 * grains, picking a variant by xcursor range. Liquid and transition states also get a label on
	 * the main canvas at 801,320, beside the section.
	 */
	public void Desenho(float W, String fase) { // W porcentagem de B
		// The white background clears last frame's section; branches that need another base colour
		// paint over it.
		pg.beginDraw();
		pg.background(255);

		// ------------------------------------------------------------------------------------------------//
		// INICIALIZAÇÃO

		if (fase == "TRANSIÇÃO\nDE FASES") {
			// Transition points have no section, only an outline grain and a message on the main
			// canvas.
			pg.background(255);
			pg.fill(0);
			textAlign(CENTER, CENTER);
			// Tipo 0=N, 1=CuNi, 2=PbSn, 3=Aço
			if (tipo == 2 && xcursor < 664 && xcursor > 181 && ycursor > 292) {
				// The long eutectic message appears only for Pb-Sn at cursor positions inside x
				// 181 to 664 and below y 292.
				textFont(fontText, 14);
				textLeading(14);
				text(
						"Transição de Fases\nO líquido, que possuí\ncomposição eutética,\nsolidifica dando origem à\nmicroestrutura eutética\n(microestrutura lamelar das\nfases sólidas Alfa e Beta)",
						801, 320);
			} else {
				textFont(fontText, 16);
				textLeading(16);
				text("Transição de\nFases", 801, 320);
			}
			DrawGrao(pg, 0, 0);

			textAlign(LEFT);
		}

		if (fase == "LÍQUIDO") {

			pg.background(240);
			pg.fill(0);
			textAlign(CENTER, CENTER);
			textFont(fontText, 16);
			text("Líquido", 801, 320);
			DrawGrao(pg, 0, 0);

			textAlign(LEFT);
		}

		// -------------------------------------------------------------------------------------------------//
		// LIQUIDO + ALFA

		if (fase == "LÍQUIDO+ALFA") {

			// cria imagem grafica fundo com fase liquida
			pg.background(240);
			pg.fill(ALFA);

			// For Cu-Ni the liquid boundary is linha1, so W is the solid share; for Pb-Sn the
			// alpha boundary is linha1 and the solid share is 1 - W. tabela prints the same split.
			if (tipo == 1) {

				cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
				DrawGrao(pg, 0, 0);
			}
			if (tipo == 2) {
				cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
				DrawGrao(pg, 0, 0);
			}
		}

		// Beta's boundary is linha2, so its grains grow with W, as in the table.
		if (fase == "LÍQUIDO+BETA") {

			pg.background(240);
			pg.fill(BETA);
			cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		// AÇO
		if (fase == "LÍQUIDO+GAMA" || fase == "LÍQUIDO+AUSTENITA") {

			pg.background(240);
			pg.fill(GAMA);
			// The austenite and delta ferrite grains use 1 - W because their boundary is linha1;
			// the cementite field below uses W because its boundary is linha2. Each matches the
			// split tabela prints.
			cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		if (fase == "LÍQUIDO+DELTA" || fase == "LÍQUIDO+FERRITA (DELTA)") {

			pg.background(240);
			pg.fill(DELTA);
			cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		if (fase == "LÍQUIDO+CEMENTITA") {

			pg.background(240);
			pg.fill(FE3C);
			cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		// ------------------------------------------------------------------------------------------------//
		// -------------------------------------ALFA------------------------------------------------------//

		if (fase == "ALFA" || fase == "BETA" || fase == "GAMA" || fase == "DELTA" || fase == "FERRITA (ALFA)"
				|| fase == "FERRITA (DELTA)" || fase == "FERRITA (ALFA)" || fase == "AUSTENITA") {
			// Single-phase fields only choose the phase colour here; the four full-size corner
			// grains then tile the whole section in it.
			if (fase == "BETA") { // --------------BETA
				pg.fill(BETA);
			}

			if (fase == "GAMA" || fase == "AUSTENITA") { // --------------GAMA
				pg.fill(GAMA);
			}
			if (fase == "DELTA" || fase == "FERRITA (DELTA)") { // --------------DELTA
				pg.fill(DELTA);
			}
			if (fase == "ALFA" || fase == "FERRITA (ALFA)") { // --------------ALFA
				pg.fill(ALFA);
			}
			DrawGrao(pg, 0, 1);
			DrawGrao(pg, 1, 1);
			DrawGrao(pg, 2, 1);
			DrawGrao(pg, 3, 1);
		}

		if (fase == "ALFA+BETA") {

			// ALFA | ALFA/BETA | ALFA + BETA | BET/ALF | BETA
			if ((xcursor - 70) / 608 < 0.183f) { // se a posição for menor que % no grafico em X
				// (xcursor-70)/608 is the cursor's fraction of the composition axis: 0.183 is x ≈
				// 181, 0.62 is x ≈ 447 and 0.958 is x ≈ 652.5. These split the field into alpha
				// with beta strokes, lamellae under alpha grains, lamellae under beta grains, and
				// beta with alpha strokes.
				pg.fill(ALFA); // encha tudo de alfa
				DrawGrao(pg, 0, 1);// (pg, quadrante do grao, porcentagem do grao)
				DrawGrao(pg, 1, 1);
				DrawGrao(pg, 2, 1);
				DrawGrao(pg, 3, 1);

				pg.stroke(BETA); // e riscos de beta
				// More beta strokes appear as W rises, because precipita keeps adding strokes
				// until it has covered W.
				precipita(W); // ""
				pg.stroke(0);// reseta o stroke
			}
			if ((xcursor - 70) / 608 > 0.958f) {
				pg.fill(BETA);
				DrawGrao(pg, 0, 1);
				DrawGrao(pg, 1, 1);
				DrawGrao(pg, 2, 1);
				DrawGrao(pg, 3, 1);
				pg.stroke(ALFA); // BETA com manchinhas de ALFA
				precipita(1 - W); // ""
				pg.stroke(0);// reseta o stroke
			}

			// Textured grains fill the section first and the round grains are drawn over them, so
			// the grain share shrinks toward the eutectic side.
			if ((xcursor - 70) / 608 > 0.183f && (xcursor - 70) / 608 < 0.62f) {

				Textura(W, fase, false);// (proporcao, fase, grade?)
				DrawTextured(1.00f, fase, false, false);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(ALFA); // ALFA encima do grao
				// The alpha grain share falls linearly with x: 1 - (x-178)/267, so x 300 gives ≈
				// 0.54.
				cresceGrao(Agrao, 1 - (xcursor - 178) / 267, pg, false);// (Agrao(maximo), porcentagem, imagem,
																		// aleatoriedade)
				// ((xcursoe - xmin) / (xmax - x min), (x - x min) / (x max - x min), imagem
				// aleatoriedade de onda)
			}

			if ((xcursor - 70) / 608 > 0.62f && (xcursor - 70) / 608 < 0.958f) {
				Textura(W, fase, false);// (proporcao, fase, grade?)
				DrawTextured(1.0f, fase, false, false);// (porcentagem, fase, grade?, usar mascara)

				// ---------------------------------------------------------------------------

				pg.fill(BETA); // BETA encima do grao
				// The beta grain share rises with x: (x-432)/203, so x 500 gives ≈ 0.33.
				cresceGrao(Agrao, (xcursor - 432) / 203, pg, false);// (Agrao(maximo), porcentagem, imagem,
																	// aleatoriedade)
			}
		}
		if (fase == "FERRITA (ALFA)+AUSTENITA") {
			pg.background(ALFA);
			pg.fill(GAMA);
			// DrawGrao takes the square root again, so the gamma grains' area follows sqrt(W); W
			// 0.25 gives grains at half their full area on the alpha background.
			DrawGrao(pg, 0, sqrt(W));
			DrawGrao(pg, 1, sqrt(W));
			DrawGrao(pg, 2, sqrt(W));
			DrawGrao(pg, 3, sqrt(W));

			pg.endDraw();
		}

		if (fase == "AUSTENITA+CEMENTITA") {
			// Up to x 622 the base picture is cementite with gamma grains whose area follows
			// sqrt(1 - W); the two ranges below paint a textured version over it.
			if (xcursor <= 622) {
				pg.background(FE3C);
				pg.fill(GAMA);
				DrawGrao(pg, 0, sqrt(1 - W));
				DrawGrao(pg, 1, sqrt(1 - W));
				DrawGrao(pg, 2, sqrt(1 - W));
				DrawGrao(pg, 3, sqrt(1 - W));

				pg.endDraw();
			}

			// Between x 266 and 463 the textured grains are overlaid with gamma round grains whose
			// share falls as x grows.
			if (xcursor > 266 && xcursor <= 463) {
				Textura(W, fase, true);// (proporcao, fase, grade?)
				DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(GAMA); // GAMA encima do grao
				// The gamma share is 1 - (x-266)/197, so x 364.5 gives 0.5.
				cresceGrao(Agrao, 1 - (xcursor - 266) / 197, pg, false);// (Agrao(maximo), porcentagem, imagem,
				// aleatoriedade)
			}

			// Past x 463 cementite round grains are added instead, with share (x-463)/215, so x
			// 570.5 gives 0.5.
			if (xcursor > 463 && xcursor <= 678) {
				Textura(W, fase, true);// (proporcao, fase, grade?)
				DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(FE3C); // CEMENTITA encima do grao
				cresceGrao(Agrao, (xcursor - 463) / 215, pg, false);// (Agrao(maximo), porcentagem, imagem,
				// aleatoriedade)
			}
		}

		if (fase == "FERRITA (DELTA)+AUSTENITA") {
			pg.background(GAMA);
			pg.fill(DELTA);
			// Delta ferrite grains on an austenite background, with area following sqrt(1 - W).
			DrawGrao(pg, 0, sqrt(1 - W));
			DrawGrao(pg, 1, sqrt(1 - W));
			DrawGrao(pg, 2, sqrt(1 - W));
			DrawGrao(pg, 3, sqrt(1 - W));

			pg.endDraw();
		}

		if (fase == "PERLITA") {

			// Below x 266 the section is lamellar grains on a plain background: ferrite left of x
			// 139 and cementite to the right, with the grain size set by the W ramp from Alavanca.
			if (xcursor <= 266) { // Ferrita abaixo da PERLITA Genérica
				if (xcursor < 139) { // ------Ferrita
					// Example: x 100 gives W ≈ 0.64, so J = sqrt(0.36) = 0.6 and each textured
					// grain is drawn at 0.6 of its full area.
					Textura(1 - W1, fase, false);// (proporcao, fase, grade?)
					pg.background(ALFA);
					DrawTextured(sqrt(1 - W), fase, false, false);// (porcentagem, fase, grade?, usar mascara)
				} else {
					Textura(W1, fase, false);// (proporcao, fase, grade?)
					pg.background(FE3C);
					DrawTextured(sqrt(W), fase, false, false);// (porcentagem, fase, grade?, usar mascara)
				}

			} else {
				// Between x 266 and 463 the textured grains get a second layer: round grains,
				// masked with lamelar1 and pasted over pg.
				if (xcursor > 266 && xcursor <= 463) {
					Textura(1 - W, fase, true);// (proporcao, fase, grade?)
					DrawTextured(1, fase, false, true);// (porcentagem, fase, grade?, usar mascara)
					lamelar(W, 0, fase, false);// (proporcao, rotaçao, fase, grade?)
					Textura(1 - W, fase, false);// (proporcao, fase, grade?)
					pgShape.background(255); // desenho da textura com mascara
					pgMask1.background(0); // desenho da mascara

					cresceGrao(Agrao + 0.001f, 1 - (xcursor - 266) / 197, pg, true);// (Agrao(maximo), porcentagem, imagem,
																												// aleatoriedade)
					cresceGrao(Agrao, 1 - (xcursor - 266) / 197, pgMask1, true);// (Agrao(maximo), porcentagem, imagem,
					// aleatoriedade)

					piMask = pgMask1.get(0, 0, width, height);// criar mascara
					// mask() keeps lamelar1 only where pgMask1 holds grains, and the result is
					// pasted over pg.
					pgShape.background(0);// limpar imagem de fundo da textura
					pgShape.image(lamelar1, 0, 0);// colar textura 1 |
					pgShape.mask(piMask);// colar mascara na textura 1
					pg.image(pgShape, 0, 0);// colar textura 1

				}
				// Past x 463 the textured grains are covered by cementite round grains whose share
				// grows with x.
				if (xcursor > 463 && xcursor <= 678) {
					Textura(1 - W, fase, true);// (proporcao, fase, grade?)
					DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

					pg.fill(FE3C); // DRAW CEMENTITA
					cresceGrao(Agrao, (xcursor - 463) / 215, pg, false);// (Agrao(maximo), porcentagem, imagem,
					// aleatoriedade)
				}
			}
		}

		// borda
		pg.stroke(0);
		// A black frame around pg; it is drawn last so every branch ends with the same outline.
		pg.line(0, 0, pg.width, 0); // horizontal superior
		pg.line(0, 0, 0, pg.height); // vertical esquerda
		pg.line(pg.height - 1, 0, pg.width - 1, pg.height - 1); // vertical direita
		pg.line(0, pg.width - 1, pg.width - 1, pg.height - 1); // horizontal inferior

	}

	// -------------------------------------------------------------------------------------------------//
	// DRAWS RANDOMICOS-------------------------------------------------------------------//

	// riscos aleatorios na cor do stroke atual, ate cobrir a proporcao W
	public void precipita(float W) {
		// i counts covered area in units where 10000 is the whole section.
		float i = 0;
		// The fixed seed repeats the same strokes every frame, so the picture stays still while W
		// is unchanged.
		randomSeed(3);
		while (i / 10000 < W) {

			pg.pushMatrix();
			pg.translate(random(100), random(100));
			pg.rotate(random(PI));
			pg.strokeWeight(random(1, 2));
			pg.line(0, 4, 0, 0);
			pg.popMatrix();
			// Each stroke adds 6 to i, so the stroke count is ceil(10000·W/6); W = 0.1 draws 167
			// strokes, and W ≤ 0 draws none.
			i = i + 6;

		}
		pg.strokeWeight(1);
	}

	// -------------------------------------------------------------------------------------------------//
	// PEGAR FASE ATRAVÉS DA COR DA IMAGEM

	public String Fase() {
		// Classifies the cursor by reading the pixel of the hidden image at (xcursor, ycursor) and
		// matching it against fixed values, one per region of the diagram.
		if (tipo == 1) {
			int c = nicu.pixels[PApplet.parseInt(ycursor) * nicu.width + PApplet.parseInt(xcursor)];
			// The transition name is the default; it stays whenever the pixel matches none of the
			// values below, such as on a boundary line. The values are distinct, so at most one
			// test succeeds.
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -327681) {
				fase = "LÍQUIDO+ALFA";
			}
			if (c == -1281) {
				fase = "ALFA";
			}
		}

		if (tipo == 2) {
			// Same lookup for Pb-Sn; the names set here are the ones Desenho, tabela and
			// explicacao test, so a new region needs its name handled in all of them.
			int c = pbsn.pixels[PApplet.parseInt(ycursor) * pbsn.width + PApplet.parseInt(xcursor)];
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -328961) {
				fase = "LÍQUIDO+ALFA";
			}
			if (c == -1286) {
				fase = "LÍQUIDO+BETA";
			}
			if (c == -328966) {
				fase = "ALFA+BETA";
			}
			if (c == -6) {
				fase = "BETA";
			}
			if (c == -327681) {
				fase = "ALFA";
			}
			if (composicao == 0.619f) {
				text("PONTO EUTÉTICO", 50, 100);
			}

		}

		if (tipo == 3) {
			// Steel uses its own region names; a phase field added here also has to be drawn in
			// Desenho and listed in tabela.
			int c = aco.pixels[PApplet.parseInt(ycursor) * aco.width + PApplet.parseInt(xcursor)];
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -328966) {
				fase = "PERLITA";
			}
			if (c == -1286) {
				fase = "FERRITA (ALFA)";
			}
			if (c == -6) {
				fase = "FERRITA (ALFA)+AUSTENITA";
			}
			if (c == -327686) {
				fase = "AUSTENITA";
			}
			if (c == -327681) {
				fase = "AUSTENITA+CEMENTITA";
			}
			if (c == -131590) {
				fase = "LÍQUIDO+AUSTENITA";
			}
			if (c == -328454) {
				fase = "FERRITA (DELTA)";
			}
			if (c == -197894) {
				fase = "LÍQUIDO+FERRITA (DELTA)";
			}
			if (c == -65794) {
				fase = "FERRITA (DELTA)+AUSTENITA";
			}
			if (c == -131331) {
				fase = "LÍQUIDO+CEMENTITA";
			}

		}

		// The result is also left in fase, which the drawing code reads every frame.
		return (fase);

	}

	// -------------------------------------------------------------------------------------------------//
	// DRAWS TEXTURAS---------------------------------------------------------------------//

	int ALFA = color(0, 152, 113);
	/**
	 * Fill colours of each phase, shared by the grains, the textures and the backgrounds of the
	 * section.
	 */
	int BETA = color(255, 140, 136);
	int GAMA = color(235, 238, 150);
	int DELTA = color(160, 200, 220);
	int FE3C = color(174, 185, 172);

	/**
	 * Renders a two-colour texture into the lamelar buffer and returns a copy. Without grade it
	 * draws rows 2 pixels apart, each in fase2 with probability proporcao. With grade it draws a
	 * 4-pixel grid of short diagonal strokes, where proporcao selects fase1 instead, except for
	 * AUSTENITA+CEMENTITA, where it still selects fase2.
	 */
	public PImage lamelar(float proporcao, float rotacao, String fase, boolean grade) {
		// The fixed seed draws the same random sequence on every call, so a given proporcao always
		// yields the same texture and the section does not flicker.
		randomSeed(6);
		int fase1 = 0;
		int fase2 = 0;

		if (fase == "ALFA+BETA") {
			fase1 = color(ALFA);
			fase2 = color(BETA);
		}

		if (fase == "PERLITA") {
			fase1 = color(ALFA);
			fase2 = color(FE3C);
		}

		if (fase == "FERRITA (ALFA)+AUSTENITA") {
			fase2 = color(GAMA);
			fase1 = color(ALFA);
		}

		if (fase == "AUSTENITA+CEMENTITA") {
			fase2 = color(GAMA);
			fase1 = color(FE3C);

		}

		lamelar.pushMatrix();
		lamelar.beginDraw();
		lamelar.strokeWeight(2);
		// The rotation turns about the buffer's top-left corner, tilting the rows for the second
		// and third textures.
		lamelar.rotate(rotacao);

		if (grade == false) {
			// Each row is drawn as three overlapping segments, 0–75, 50–103 and 104–150, all in
			// the same colour, so each row spans the full width.
			for (int y = 0; y < lamelar.width; y = y + 2) {
				if (random(0, 1) < proporcao) {
					lamelar.stroke(fase2);
				} else {
					lamelar.stroke(fase1);
				}

				lamelar.line(0, y, lamelar.width / 2, y);
				lamelar.line(lamelar.width / 3, y, lamelar.width * 2 / 3 + 3, y);
				lamelar.line(lamelar.width * 2 / 3 + 4, y, lamelar.width, y);
			}

		} else {
			lamelar.strokeWeight(2.6f);
			// 38 by 38 grid points, each drawn as a stroke 6 pixels right and 6 down.
			for (int x = 0; x < lamelar.width; x = x + 4) {
				for (int y = 0; y < lamelar.height; y = y + 4) {
					if (random(0, 1) < proporcao) {
						if (fase == "AUSTENITA+CEMENTITA") {
							lamelar.stroke(fase2);
						} else {
							lamelar.stroke(fase1);
						}

					} else {
						if (fase == "AUSTENITA+CEMENTITA") {
							lamelar.stroke(fase1);
						} else {
							lamelar.stroke(fase2);
						}
					}

					lamelar.line(x, y, x + 6, y + 6);
				}
			}
		}

		lamelar.stroke(0);
		lamelar.endDraw();
		lamelar.popMatrix();
		// get() returns a new image, so the three images Textura keeps stay distinct although they
		// come from one shared buffer.
		return (lamelar.get());
	}

	public void Textura(float proporcao, String fase, boolean grade) {
		// Three textures from the same proportion at 0, 18 and -22.5 degrees; DrawTextured reads
		// them, so this must run before it.
		lamelar1 = lamelar(proporcao, 0, fase, grade);
		lamelar2 = lamelar(proporcao, PI / 10, fase, grade);
		lamelar3 = lamelar(proporcao, -PI / 8, fase, grade);
	}

	/**
	 * Fills each corner grain of pg with a masked texture. For each grain it draws the grain into
	 * pg in black and into a mask buffer, masks a texture with that buffer in pgShape, and pastes
	 * pgShape over pg. J is the grain size passed to DrawGrao; pg's copy uses J + 0.001, so it is
	 * slightly larger and leaves a thin dark rim around the texture.
	 */
	public void DrawTextured(float J, String fase, boolean grade, boolean Mascara) {

		// desenhar mascara-----------------------------------------------------//
		pg.fill(0); // preencher de preto

		lamelar(W2, 0, fase, grade);

		pgShape.background(255);
		pgMask1.background(0);

		// Grain 0 goes into pg and into a freshly cleared pgMask1.
		DrawGrao(pg, 0, J + 0.001f);
		DrawGrao(pgMask1, 0, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask1.get(0, 0, width, height);

		// The first masked texture stays in pgShape, where lamelar2 covers it; grain 0 is painted
		// by the fourth step, whose mask still holds it.
		pgShape.background(0);
		pgShape.image(lamelar1, 0, 0);
		pgShape.mask(piMask);

		// segunda textura-----------------------------------------------------//
		pgMask2.background(0); // desenho da mascara

		// pgShape is not cleared before lamelar2 is pasted, so lamelar2 covers the first texture
		// entirely before the new mask is applied.
		DrawGrao(pg, 1, J + 0.001f);
		DrawGrao(pgMask2, 1, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask2.get(0, 0, width, height);

		pgShape.image(lamelar2, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

		// Terceira textura-----------------------------------------------------//
		pgMask3.background(0); // desenho da mascara

		DrawGrao(pg, 2, J + 0.001f);
		DrawGrao(pgMask3, 2, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask3.get(0, 0, width, height);

		pgShape.image(lamelar3, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

		// quarto grao com a segunda textura-----------------------------------------------------//
		DrawGrao(pg, 3, J + 0.001f);// (pg, quadrante do grao, porcentagem do grao)
		// pgMask1 still holds grain 0, so this mask covers grains 0 and 3, and both receive
		// lamelar2.
		DrawGrao(pgMask1, 3, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask1.get(0, 0, width, height);

		pgShape.image(lamelar2, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

	}

/**
 * Draws the guided walkthrough for the current diagram. In two-phase fields it first draws dashed
 * drop lines and the P and Q segments of the lever rule, then copies part of the frame into show,
 * dims the screen and covers the plot with a pale panel. It writes the step's text and pastes show
 * back enlarged, with its own axis labels.
 */
public void explicacao() {

  textFont(fontText, 18);
  // etapaEnd is cleared every frame and set again only by a guide's last step, so the forward
  // button is hidden only while that step is shown.
  etapaEnd=false;
//Update the "data boxes" / Atualiza as "caixas de dados"

    Temp.setData(temperatura);
    // The boxes are rewritten each frame from the last computed temperature and composition, so
    // typing into them has no lasting effect during the guide.
    Comp1.setData(100-composicao);
    Comp2.setData(composicao);
  

  if (tipo==(1)) { // First phase diagram / Primeiro diagrama

    // The lever construction is drawn only in the two-phase field, before the snapshot below is
    // taken, so the enlarged copy includes it.
    if ((fase=="LÍQUIDO+ALFA")||(fase=="TRANSIÇÃO DE FASES")) {

      //Dashed vertical lines from the tie line ends and the cursor to the composition axis
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555,4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555,4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555,4);

      // Color and font properties are defined / Cores e fontes do texto
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 14);
      // P spans from linha1 to the cursor and Q from the cursor to linha2, both drawn at y 462,
      // below the cursor, so they line up with the lever formula in the step text.
      text("P", (xcursor+linha1)/2, 462);
      line(linha1, 462, xcursor, 462);
      // The composition at linha1 in percent of the 608-pixel axis; linha1 = 263 prints
      // 100·193/608 ≈ 31.7.
      text(nf(100*(linha1-70)/608,2,1), linha1-20, ycursor);

      fill(210, 54, 70);
      text("Q", (linha2+xcursor)/2, 462);
      stroke(210, 54, 70);
      line(xcursor, 462, linha2, 462);
      text(nf(100*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    textFont(fontText, 11);
    pushMatrix();
    translate(170, 360);
    rotate(-PI/6);
    popMatrix();

    // The snapshot is taken after the dashed lines and before the dimming overlay, so the enlarged
    // copy shows the diagram with the construction on it.
    show = g.get(170, 290, 201, 270);
    // A translucent dark layer over the whole window, then a nearly opaque white panel over the
    // plot area, on which the step text is written.
    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    fill(0);
    textFont(fontText, 18);
    textLeading(18);
    textAlign(LEFT);

    // Step 0 parks the cursor at x 283, y 304, which on this diagram's scales is about 35 %Ni and
    // 1300 °C.
    if (etapa==0) { 
      xcursor=283; 
      ycursor=304; 
      text(polyExplain[0][lang], 320, 160, 18);
    }

    if (etapa==(1)) {
      text(polyExplain[1][lang], 320, 160, 18);
      // While flow is set the cursor moves down 1 pixel per frame; from 304 to 335 that is 31
      // frames, about 1.3 s at 24 fps.
      if (flow) {
        if (ycursor<335) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=335;
        flow=false;
      }
    }

    if (etapa==(2)) {
      text(polyExplain[2][lang], 320, 160, 18);
      // Cursor point flows vertically until it reach the proper point
      if (flow) {
        if (ycursor<339) ycursor+=1;
        else {
          flow=false;
        }
      }

      else {
        ycursor=339;
        flow=false;
      }
    }

    if (etapa==(3)) {
      fill(0);
      // The phase compositions in the text come from the tie-line ends on the 0–100 scale, so the
      // sentence reports the values for the cursor's current height.
      text(polyExplain[3][lang] + "a linha liquidus (C =" + nf(100*((linha1-70)/608), 2, 1) + "%pNi)" +
        "e, para a\nfase alfa, pelo ponto no qual a "+"isoterma\nencontra a linha solidus (C =" +
        nf(100*((linha2-70)/608), 2, 1)+"%pNi)", 320, 160, 18);
      // Small subscripts placed at fixed positions to line up with the letters in the step text.
      sub("L", fontText, 20, 462, 306);
      sub("α", fontText, 20, 532, 341);
      if (flow) {
        if (ycursor<352) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=352;
        flow=false;
      }
    }

    if (etapa==(4)) {
      fill(0);
      text(polyExplain[4][lang], 320, 160, 18);
      sub("0", fontText, 18, 638, 162);
      sub("0", fontText, 18, 433, 179);
      sub("L", fontText, 18, 462, 179);
      sub("α", fontText, 18, 536, 179);
      sub("0", fontText, 18, 564, 179);
      sub("α", fontText, 20, 598, 201);
      sub("L", fontText, 20, 639, 201);
      sub("α", fontText, 20, 335, 253);
      sub("L", fontText, 20, 335, 309);
      // Fraction bars for the lever rule, placed beside the W labels in the text of step 4.
      div("P", "P+Q", 390, 246);
      div("Q", "P+Q", 390, 302);
      if (flow) {
        if (ycursor<352) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=352;
        flow=false;
      }
    }
    if (etapa==(5)) {
      text(polyExplain[5][lang], 320, 160, 18);
      if (flow) {
        if (ycursor<369) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=369;
        flow=false;
      }
    }


    if (etapa==(6)) {
      // Step 6 is the last Cu-Ni step.
      etapaEnd=true;
      text(polyExplain[6][lang], 320, 160, 18);
      if (flow) {
        if (ycursor<393.6f) ycursor+=1;
        else flow=false;
      }
      else {
        ycursor=393.6f;
        flow=false;
      }
    }

    // show is 201×270 pixels; drawn 1.2 times larger it covers about 241×324 starting at 71,140,
    // so the labels below are placed for that enlarged view.
    image(show, 71, 140, show.width*1.2f, show.height*1.2f); //Show cursor action on phase diagram

    textFont(fontButton, 12);
    //Temperature axis / Eixo de temperatura:
    text("1000", 42, 442);
    text("1100", 42, 350);
    text("1200", 42, 253);
    text("1300", 42, 162);

    //Composition axis / Eixo de composição
    text("20", 93, 451);
    text("40", 237, 451);

    textFont(fontButton, 18);
    //Screen text / Texto de tela:
    text(polyScreen[7][lang], 112, 472); 

    // Control text / Textos de controle:
    textAlign(LEFT);
    pushMatrix();
    rotate(-PI/2);
    text(polyControl[0][lang], -displayaco.width/2+10, 30);
    popMatrix();
  }

  //This edits the second phase diagram
  //Segundo diagrama:
  if (tipo==(2)) {
    if ((fase=="LÍQUIDO+ALFA")||(fase=="TRANSIÇÃO DE FASES")||(fase=="LÍQUIDO+BETA")) {
      //Dashed vertical lines and horizontal tie line / Linhas de composição:
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);

      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      text(nf(100*(linha1-70)/608,2,1), linha1-20, ycursor);

      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(100*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }

    // This snapshot follows the cursor: it starts 70 pixels left of xcursor and spans the full
    // height of the plot.
    show = g.get(PApplet.parseInt(xcursor)-70, 70, 201, 469);
    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    textAlign(LEFT);
    textFont(fontText, 18);
    textLeading(18);
    fill(0);

    if (etapa==0) {
      xcursor=79;
      ycursor=99;
      text(polyExplain[7][lang], 280, 160, 18);
    }

    if (etapa==(1)) {
      text(polyExplain[8][lang], 280, 160, 18);
      if (flow) {
        // This step moves 3 pixels per frame; from 99 to 467 that takes 123 frames, about 5 s.
        if (ycursor<467) {
          ycursor+=3;
        }
        else {
          flow=false;
        }
      }

      else {
        xcursor=79;
        ycursor=467;
        flow=false;
      }
    }
    if (etapa==(2)) {
      xcursor=131;
      ycursor=116;

      text(polyExplain[9][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<154) {
          ycursor+=2;
        } 
        else {
          flow=false;
          ycursor=154;
        }   
      }
    }

    if (etapa==(3)) {
      text(polyExplain[9][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<418) {
          ycursor+=2;
        }
        else {
          flow=false;
          xcursor=131;
          ycursor=418;
        }
      }
      else {
        xcursor=131;
        ycursor=418;
      }
    }
    // The reset to 261 happens every frame, just like step 2; when flow is false the cursor is
    // moved to this step's 304.
    if (etapa==(4)) {
      xcursor=446.5f;
      ycursor=261;
      text(polyExplain[10][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<304) {
          ycursor+=2;
        } 
        else {

          flow=false;
        }   
      }
      else {
        ycursor = 304;
        flow=false;
      }
    }
    if (etapa==5) {
      text(polyExplain[10][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<304) {
          ycursor+=2;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 304;
        flow=false;
      }
    }

    if (etapa==6) {
      xcursor=251.7f;
      ycursor=171;
      fill(0);
      text(polyExplain[11][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<206) {
          ycursor+=2;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 206;
        flow=false;
      }
    }

    if (etapa==7) {
      text(polyExplain[11][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<290) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 290;
        flow=false;
      }
    }
    if (etapa==8) {
      fill(0);
      etapaEnd=true;
      text(polyExplain[12][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<303) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 303;
        flow=false;
      }
    }
 
 // The crop is pasted at its own width but squeezed from 469 to 324 pixels high.
 image(show, 71, 140, show.width, 324);

    textFont(fontButton, 12);
    text("100", 50, 373);
    text("200", 50, 282);
    text("300", 50, 187);

    // The crop follows the cursor, so each group of steps needs its own composition labels.
    if ((etapa==(0)) || (etapa==(1))) {
      text("0", 127, 475);
      text("10", 186, 475);
      text("20", 245, 475);
    }

    if ((etapa==(2)) || (etapa==(3))) {
      text("0", 76, 475);
      text("10", 134, 475);
      text("20", 194, 475);
      text("30", 254, 475);
    }

    if ((etapa==(4)) || (etapa==(5))) {
      text("60", 124, 475);
      text("70", 184, 475);
      text("80", 259, 475);
    }

    if ((etapa==(6)) || (etapa==7) || (etapa==8)) {
      text("30", 68, 475);
      text("40", 134, 475);
      text("50", 194, 475);
      text("60", 254, 475);
    }

    textFont(fontButton, 18);
    text(polyScreen[7][lang], 110, 500); 

    // Control text
    textAlign(LEFT);
    pushMatrix();
    rotate(-PI/2);
    text(polyControl[0][lang], -displayaco.width/2+10, 30);
    popMatrix();
  }

  // Third phase diagram

  if (tipo==(3)) {

    if ((fase=="ALFA+GAMA")||(fase=="GAMA+FE3C")) {
      //Dashed vertical lines and horizontal tie line
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      text(nf(6.7f*(linha1-70)/608,2,1), linha1-20, ycursor);
      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(6.7f*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    
    if (fase=="ALFA+FE3C") {     
      linha1=79;
      linha2=138;
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      text(nf(6.7f*(linha1-70)/608,2,1), linha1-20, ycursor);
      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(6.7f*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    // Setting flow every frame makes each step of this diagram animate toward its target even
    // after the back button cleared it.
    flow = true;

    // Steps 8 and 9 crop a higher region than the later steps, and the earlier steps crop near the
    // lower left, matching the axis labels chosen below.
    if ((etapa==8)|| (etapa==9)) show = g.get(390, 180, 160, 208);

    else if (etapa>9) show = g.get(390, 260, 160, 208);

    else show = g.get(70, 332, 160, 208);

    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    fill(0);
    textAlign(LEFT);
    textFont(fontText, 18);
    textLeading(18);

    // x 139 corresponds to 0.76 %C on the steel scale, the composition the step text describes.
    if (etapa==0) {
      xcursor=139;
      ycursor=360;
      text(polyExplain[13][lang], 280, 160, 18);
    }

    if (etapa==(1)) {
      if (flow) {
        if (ycursor<412) {
          ycursor+=1;
        } 
        else {
          flow=false;
        }   
      }
      text(polyExplain[14][lang], 280, 160, 18);
    }
    if (etapa==(2)) {
      xcursor=100;
      ycursor=357;
      text(polyExplain[15][lang], 280, 160, 18);
    }
    if (etapa==(3)) {
      text(polyExplain[16][lang], 280, 160, 20);
      if (flow) {
        if (ycursor<381) {
          ycursor+=1;
        }
        else {
          flow=false;
        }
      }
      else {
        ycursor = 381;
        flow=false;
      }
    }

    if (etapa==(4)) {
      text(polyExplain[16][lang], 280, 160, 20);  
      if (flow) {
        if (ycursor<404) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 404;
        flow=false;
      }
    }

    if (etapa==(5)) {
      text(polyExplain[17][lang], 280, 160, 20);
      if (flow) {
        if (ycursor<412) {
          ycursor+=1;
        } 
        else {
          flow=false;
        }   
      }
      else {
        ycursor = 412;
        flow=false;
      }
    }

    if (etapa==(6)) {
      xcursor=180;
      ycursor=348;
      text(polyExplain[18][lang], 280, 160, 18);
    }

    if (etapa==(7)) {
      text(polyExplain[18][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<392) {
          ycursor+=1;
        }
        else flow=false;
      }
      else {
        ycursor = 392;
      }
    }
    if (etapa==(8)) {
      xcursor=463;
      ycursor=218;
      text(polyExplain[19][lang], 280, 160, 18);
    }
    if (etapa==9) {
      text(polyExplain[19][lang], 280, 160, 18);  
      if (flow) {
        if (ycursor<278) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 392;
      }
    }
    if (etapa==10) {
      etapaEnd=true;
      text(polyExplain[20][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<414) {
          ycursor+=2;
        } 
        else {
          flow=false;
        }   
      }
      else {
        ycursor = 414;
      }
    }
    
    image(show, 71, 140, show.width*1.2f, show.height*1.2f);

    // The label sets match the two crop regions: higher temperatures and 4–5 %C from step 8 on,
    // 400–600 °C and 0–1 %C before.
    if (etapa >= 8) {
      textFont(fontButton, 12);
      text("1000", 43, 388);
      text("1100", 43, 290);
      text("1200", 43, 197);

      text("4", 117, 400);
      text("5", 229, 400);

      textFont(fontButton, 18);
      text(polyScreen[9][lang], 87, 416); 


      // Control text
      textAlign(LEFT);
      pushMatrix();
      rotate(-PI/2);
      text(polyControl[0][lang], -displayaco.width/2+10, 30);
      popMatrix();
    } 
    else {
      textFont(fontButton, 12);
      text("400", 50, 388);
      text("500", 50, 300);
      text("600", 50, 204);

      text("0", 70, 400);
      text("1", 176, 400);

      textFont(fontButton, 18);
      text(polyScreen[9][lang], 87, 416); 

      // Control text
      textAlign(LEFT);
      pushMatrix();
      rotate(-PI/2);
      text(polyControl[0][lang], -displayaco.width/2+10, 30);
      popMatrix();
    }
  }
}

        /**
         * Draws one of four curved grains that together tile pg's 100×100 square, one per corner:
         * 0 top-left, 1 top-right, 2 bottom-right and 3 bottom-left. It opens and closes drawing
         * on the target itself, so it can draw into pg or into a mask buffer.
         */
        public void DrawGrao(PGraphics pg, int variation, float factor){
        pg.beginDraw();
        if(variation==0){
            pg.pushMatrix();
            // Scaling by sqrt(factor) makes the grain's area proportional to factor: 0.25 gives
            // scale 0.5, a quarter of the area.
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(1,44);
            pg.bezierVertex(1,44, 27,51, 30,42);
            pg.bezierVertex(33,33, 49,34, 46,23);
            pg.bezierVertex(43,12, 47,1, 47,1);
            pg.bezierVertex(47,1, 0,0, 0,0);
            pg.bezierVertex(0,0, 0,43, 0,43);
            pg.endShape();
            pg.popMatrix();
        }
        if(variation==1){
            pg.pushMatrix();
            // The shift keeps the grain on its corner: at factor 0.25 the scale is 0.5 and the
            // grain moves right by 100 - 50 = 50, so its right edge stays on x 100.
            pg.translate(100-100*sqrt(factor),0);
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(40,32);
            pg.bezierVertex(40,32, 50,44, 59,48);
            pg.bezierVertex(68,52, 57,44, 69,52);
            pg.bezierVertex(81,60, 82,61, 84,60);
            pg.bezierVertex(86,59, 100,59, 100,59);

            pg.bezierVertex(100,59, 100,-1, 100,0);
            pg.bezierVertex(100,1, 46,-1, 46,0);
            pg.bezierVertex(46,1, 43,25, 47,26);
            pg.bezierVertex(51,27, 40,31, 40,32);
            pg.endShape();
          pg.popMatrix();
        }        
        if(variation==2){
            pg.pushMatrix();
            pg.translate(100-100*sqrt(factor),100-100*sqrt(factor));
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(57,47);
            pg.bezierVertex(57,47, 45,65, 45,69);
            pg.bezierVertex(45,73, 41,83, 42,91);
            pg.bezierVertex(43,99, 43,100, 43,100);
            pg.bezierVertex(43,100, 100,99, 100,100);
            pg.bezierVertex(100,101, 101,58, 101,58);
            pg.bezierVertex(101,58, 85,58, 84,61);
            pg.bezierVertex(83,64, 63,46, 63,49);
            pg.bezierVertex(63,52, 57,47, 57,47);
            pg.endShape();
            pg.popMatrix();
        }
        if(variation==3){
            pg.pushMatrix();
            pg.translate(0,100-100*sqrt(factor));
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(41,33);
            pg.bezierVertex(41,33, 57,50, 57,47);
            pg.bezierVertex(57,44, 43,69, 45,69);
            pg.bezierVertex(47,69, 39,86, 43,92);
            pg.bezierVertex(47,98, 44,100, 44,100);
            pg.bezierVertex(44,100, 0,100, 0,100);
            pg.bezierVertex(0,100, 1,43, 1,43);
            pg.bezierVertex(1,43, 17,50, 25,46);
            pg.bezierVertex(33,42, 25,46, 25,46);
            pg.bezierVertex(25,46, 40,32, 41,30);
            pg.endShape();
            pg.popMatrix();
        }
        pg.endDraw();        
    }
        
    /**
     * Draws seven round grains at fixed points with the current fill, in a space scaled by 1.6 and
     * shifted by (-2, -5). raioupdate first resizes the shared radii so that their total area over
     * 13000 matches y; the shapes come from grao.
     */
    public void cresceGrao(float x,float y,PGraphics pg, boolean play)
        {
//draw the cluster of grains, sized so their area matches the fraction y
      pg.pushMatrix();
      // The transform is pushed and popped around the grains, so the target's own transform is
      // unchanged afterwards.
      pg.scale(1.6f);
      pg.translate(-2,-5);
      pg.stroke(0);
      
      // AREA
      float areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2); 
      // The area sum weights raio[0], raio[1] and raio[3] by 2 and raio[2] by 1, because that is
      // how many of the seven grains use each radius.
      raioupdate(areanorm,y);
      // DRAW
      grao(15,15,raio[0],1,pg);
      // Grains 2 and 3 take the other outline variants, so repeated radii do not look identical.
      grao(47,15,raio[1],2,pg);
      grao(37,35,raio[3],0,pg);
      grao(10,40,raio[2],0,pg);      
      grao(64,30,raio[1],0,pg);
      grao(25,61,raio[3],1,pg);
      grao(53,58,raio[0],0,pg);
      
      pg.popMatrix();
    }
  
    /**
     * Walks the radii in fixed steps of 0.2, 0.225, 0.25 and 0.2: it grows while area/13000 is
     * below x, then shrinks while above, settling on the last step whose area does not exceed x.
     * From zero with x = 0.5, 54 steps reach area ≈ 6673, and one step back gives ≈ 6428 with
     * raio[0] = 10.6.
     */
    public void raioupdate(float areanorm,float x) {
    // A zero or negative share removes the grains entirely.
    if (x<=0) 
    {
      raio[0]=0;
      raio[1]=0;
      raio[2]=0;
      raio[3]=0;
      return;
    }
    // Because the radii persist, a repeated call with the same x grows one step and shrinks it
    // back, leaving them unchanged.
    if(areanorm/13000<x) { 
    while(areanorm/13000<x) {
      raio[0]+=0.2f;
      raio[1]+=0.225f;
      raio[2]+=0.25f;
      raio[3]+=0.2f;
      areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2);  
      
      
    }}
    // The area is recomputed after every step, so each loop stops as soon as the share crosses x.
    if(areanorm/13000>x) { 
    while(areanorm/13000>x) {
      raio[0]-=0.2f;
      raio[1]-=0.225f;
      raio[2]-=0.25f;
      raio[3]-=0.2f;
      areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2);  
      
    }  
    }
  }

  /**
   * Draws one closed blob outline centred on (s1, s2). theC picks one of three outlines; any other
   * value draws nothing but still pushes and pops the matrix.
   */
  public void grao(float s1,float s2,float ran,int theC, PGraphics k)
          {
      k.pushMatrix();
      k.translate(s1,s2); // center
      // Scaling by ran/50 makes ran the blob's approximate radius in the caller's coordinates.
      k.scale(ran/50); // the shapes are drawn with a radius of about 50
      // The outlines differ only in small wiggles along their edges, so grains of the same radius
      // do not look copied.
      if (theC==0)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 40,-43, 46,-31);
        k.bezierVertex(52,-19, 52,-22, 51,-12);
        k.bezierVertex(50,-2, 50,0, 50,1);
        k.bezierVertex(50,2, 49,13, 44,20);
        k.bezierVertex(39,27, 37,30, 34,35);
        k.bezierVertex(31,40, 20,47, 22,45);
        k.bezierVertex(24,43, 12,51, 6,51);
        k.bezierVertex(0,51, -1,47, -1,47);
        k.bezierVertex(-1,47, -10,43, -13,43);
        k.bezierVertex(-16,43, -24,36, -25,34);
        k.bezierVertex(-26,32, -42,21, -41,22);
        k.bezierVertex(-40,23, -46,10, -45,11);
        k.bezierVertex(-44,12, -44,3, -44,3);
        k.bezierVertex(-44,3, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -40,-36, -38,-38);
        k.bezierVertex(-36,-40, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -20,-54, -13,-54);
        k.bezierVertex(-6,-54, -11,-55, -11,-55);
        k.bezierVertex(-11,-55, 1,-53, 1,-53);
        k.bezierVertex(1,-53, 18,-52, 17,-52);
      k.endShape();
      }
      if (theC==1)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 39,-41, 45,-29);
        k.bezierVertex(51,-17, 49,-21, 51,-11);
        k.bezierVertex(53,-1, 54,-2, 54,-1);
        k.bezierVertex(54,0, 49,13, 44,20);
        k.bezierVertex(39,27, 35,27, 32,32);
        k.bezierVertex(29,37, 21,41, 22,45);
        k.bezierVertex(23,49, 12,51, 6,51);
        k.bezierVertex(0,51, -1,47, -1,47);
        k.bezierVertex(-1,47, -10,43, -13,43);
        k.bezierVertex(-16,43, -16,41, -23,38);
        k.bezierVertex(-30,35, -28,39, -39,30);
        k.bezierVertex(-50,21, -41,30, -47,23);
        k.bezierVertex(-53,16, -48,19, -51,0);
        k.bezierVertex(-54,-19, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -37,-34, -35,-36);
        k.bezierVertex(-33,-38, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -20,-54, -13,-54);
        k.bezierVertex(-6,-54, -11,-55, -11,-55);
        k.bezierVertex(-11,-55, 1,-53, 1,-53);
        k.bezierVertex(1,-53, 18,-52, 17,-52);
      k.endShape();
      }
      if (theC==2)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 39,-41, 45,-29);
        k.bezierVertex(51,-17, 49,-21, 51,-11);
        k.bezierVertex(53,-1, 54,-2, 54,-1);
        k.bezierVertex(54,0, 49,13, 44,20);
        k.bezierVertex(39,27, 35,27, 32,32);
        k.bezierVertex(29,37, 21,41, 22,45);
        k.bezierVertex(23,49, 12,51, 6,51);
        k.bezierVertex(-1,47, -2,48, -2,41);
        k.bezierVertex(-2,34, -5,36, -12,33);
        k.bezierVertex(-19,30, -11,32, -22,23);
        k.bezierVertex(-33,14, -30,20, -36,13);
        k.bezierVertex(-42,6, -48,19, -51,0);
        k.bezierVertex(-54,-19, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -37,-34, -35,-36);
        k.bezierVertex(-33,-38, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -22,-53, -13,-54);
        k.bezierVertex(-4,-55, -21,-51, -11,-55);
        k.bezierVertex(-1,-59, -9,-61, 0,-62);
        k.bezierVertex(9,-63, 18,-52, 17,-52);
        k.endShape();
      }
      k.popMatrix();
      }

/**
 * Draw a patterned line from (x1,y1) to (x2,y2)
 * @param    Linepattern int: bit pattern, a pixel is drawn where the lowest bit is set
 * @param    Pxcount  int: the amount of pixels drawn for each bit of the pattern
*/
  public void patternLine(int x1,int y1, int x2,int y2, int Linepattern, int Pxcount) {
    
    // Steep lines swap x and y, so the loop always walks the longer axis one pixel at a time;
    // points are swapped back when plotted.
    boolean flip = abs(y2-y1) > abs(x2-x1);
    int tmp;
    
    if (flip) { 
      tmp = x1; x1 = y1; y1 = tmp;
      tmp = x2; x2 = y2; y2 = tmp;
    }
    // The endpoints are ordered so the loop runs with increasing x.
    if (x1 > x2) { 
      tmp = x1; x1 = x2; x2 = tmp;
      tmp = y1; y1 = y2; y2 = tmp;
    }

    int dx     = x2 - x1;
    int dy     = abs(y2-y1);
    int yy     = y1;
    // err starts at -(dx+1)/2 and gains dy per pixel; each time it reaches zero the minor
    // coordinate steps once and dx is taken off, spreading dy steps evenly over dx pixels.
    int err    = -((dx + 1) / 2);
    int Ypixel = 1;
    int pxleft = Pxcount;
    if (y1 < y2) Ypixel = 1; else Ypixel = -1;
    
    for (int xx=x1;xx<=x2;xx++) {
      int carry = 0;
      // A pixel is plotted only while the pattern's low bit is set; the carry remembers that bit
      // for the rotation below.
      if ( (Linepattern & 0x01)==1) { 
          carry = 1<<15;
          if (flip) point (yy, xx);
          else      point (xx, yy);
      }
      pxleft -= 1;
      if (pxleft<=0) { 
              // The pattern rotates as a 16-bit word: every Pxcount pixels it shifts right and a
              // set low bit moves to bit 15. With 0x5555 and Pxcount 4 the word alternates with
              // 0xAAAA, giving 4 drawn and 4 skipped pixels.
              Linepattern=(Linepattern >>1)+carry;
              pxleft=Pxcount; 
      }
      err += dy;
      if (err >= 0) { 
        yy += Ypixel; 
        err -= dx;
      }  
    }
  }

  /**
   * Fills the four text tables in a fixed order, and each entry's position is its lookup index.
   * Inserting or removing an entry shifts every later index in the same table. The tables are
   * allocated at their final size, so setText() can run again; each run overwrites the entries,
   * except that the hideExplainBeta line appends to entry 3 with += each time the flag is false.
   */
  public void setText() {
    // TEXTOS NA TELA
    int i=0; // screen
    // polyScreen entries: 0 title, 1 introduction, 2 menu prompt, 3 usage help (also the help
    // overlay), 4 to 6 diagram titles, 7 to 9 composition axis captions, 10 credits button label,
    // 11 and 12 the long and short credits texts.
    polyScreen[i][0] = "DIAGRAMAS DE FASES"; //titulo
    polyScreen[i++][1] = "PHASE DIAGRAMS";
    polyScreen[i][0] = "Apresentamos nesta simulação interativa, correlações entre a temperatura,\n"+
                       "a composição química e a microestrutura de sistemas binários no equilíbrio\n"+
                       "termodinâmico correspondentes à três tipos de diagramas de fase: um isomorfo\n"+
                       "(ou de solução sólida), um eutético e o diagrama do sistema Fe-Fe₃C, que possui\n"+
                       "uma transformação eutetóide\n";
    polyScreen[i++][1] = "This interactive animation presents correlations between\n" +
                         "temperature, chemical composition and microstructure of binary\n" +
                         "systems in thermodynamic equilibrium corresponding to three different\n" +
                         "types of phase diagrams: isomorphous (or solid solution), eutectic\n" +
                         "and the Fe-Fe₃C system diagram, which possess an eutectoid transformation"; // explanation
    polyScreen[i][0] = "SELECIONE O DIAGRAMA DE INTERESSE";
    polyScreen[i++][1] = "SELECT THE DIAGRAM OF INTEREST";
    polyScreen[i][0] = "1. Controle a composição química e a temperatura da liga clicando e arrastando o\n" +
                       "    mouse sobre o diagrama de fases ou digitando valores nas caixas de texto\n\n" +
                       "2. Clicando no botão 'travar' apropriado, fixa-se uma isoterma ou uma composição\n    química constante de interesse\n" +
                       "\n3. Ao lado direito do diagrama são exibidas a composição química relativa das fases e\n    a microestrutura correspondentes à temperatura e composição química selecionadas"; // control
    // The fourth usage item is appended only when the explanation button is shown.
    if (!hideExplainBeta) polyScreen[i][0] += "\n\n4. Clicando no botão 'Explicação', "+
                                              "será exibida uma explicação sobre o diagrama\n"+
                                              "   selecionado";                                 
    polyScreen[i++][1] = "1. Control the chemical compositin and the temperature by clicking and "
                         +"dragging the mouse\nover the phase diagram or by typing values in the"
                         + " text boxes\n2.An isotherm or a constant chemical composition is fixed"
                         + " by clicking\nthe appropriate Lock button"; // control
    polyScreen[i][0] = "Diagrama de Fases Isomorfo: Sistema Cu-Ni";
    polyScreen[i++][1] = "Isomorphous Phase Diagram: Cu-Ni System";
    polyScreen[i][0] = "Diagrama de Fases Eutético: Sistema Pb-Sn";
    polyScreen[i++][1] = "Eutectic Phase Diagram: Pb-Sn System";
    polyScreen[i][0] = "Diagrama de Fases com Ponto Eutetóide: Sistema Fe-Fe₃C";
    polyScreen[i++][1] = "Phase Diagrams with Eutectoid Point; Fe-Fe₃C System";
    polyScreen[i][0] = "Composição(%pNi)";
    polyScreen[i++][1] = "Composition(%wtNi)";
    polyScreen[i][0] = "Composição(%pSn)"; 
    polyScreen[i++][1] = "Composition(%wtSn)";
    polyScreen[i][0] = "Composição(%pC)"; 
    polyScreen[i++][1] = "Composition(%wtC)";
    polyScreen[i][0] = "Créditos"; 
    polyScreen[i++][1] = "Credits";
    polyScreen[i++][0] = "\t\t                                                           CRÉDITOS"
      + "\n\nDesenvolvimento: Rafael Moura Tavares (Aluno do 2º ano do Curso de"
      +   "\n                             Engenharia de Materiais - Núcleo Comum, Escola Politécnica"
      +   "\n                             da Universidade de São Paulo, São Paulo - SP, Brasil)"
      + "\n\nOrientação: Helena M. R. Castanho (Departamento de Engenharia Metalúrgica"
      +  "\n                   e de Materiais, Escola Politécnica da Universidade de São Paulo,"
      +  "\n                   São Paulo - SP, Brasil)"
      + "\n\nCriado em:\n"
      + "\n\nO meio:    'Processing' é uma linguagem de programação e ambiente de desen-"
      +   "\n              volvimento com foco principal nas artes visuais, aproveitando-se da"
      +   "\n              plataforma Java e de uma comunidade virtual intensamente atuante por"
      +   "\n              meio do compartilhamento de códigos e bibliotecas através da Internet."
      +   "\n\n                Surgiu como iniciativa de Casey Reas e Ben Fry, pesquisadores do"
      +   "\n              Instituto de Tecnologia de Massachussets (MIT) dos E.U.A, sendo, des-"
      +   "\n              de sua criação em 2001, disponibilizado gratuitamente como software"
      +   "\n              livre, acessível a qualquer interessado a partir do download  no site"
      +   "\n              'processing.org', onde podem ser encontradas informações adicionais"
      +   "\n              sobre 'Processing'."
      + "\n\n"
      + "\nApoio:       'Animações para Disciplinas Introdutórias de Ciência e Engenharia"
      +   "\n               dos Materiais' é integrante do Programa Ensinar com Pesquisa"
      +   "\n              (PEP) de 2010, iniciativa da Pró-Reitoria de Graduação da Univer-"
      +   "\n              sidade de São Paulo, à qual expressamos nossos agradecimentos pela"
      +   "\n              concessão da bolsa de Iniciação Científica."; // about
    polyScreen[i][0] = "\t\t                                                           CRÉDITOS"
      + "\n\nDesenvolvimento: Rafael Moura Tavares (Aluno do 2º ano do Curso de"
      +   "\n                             Engenharia de Materiais - Núcleo Comum, Escola Politécnica"
      +   "\n                             da Universidade de São Paulo, São Paulo - SP, Brasil)"
      + "\n\nOrientação: Helena M. R. Castanho (Departamento de Engenharia Metalúrgica"
      +   "\n                   e de Materiais, Escola Politécnica da Universidade de São Paulo,"
      +   "\n                   São Paulo - SP, Brasil)"
      + "\n\nCriado em:\n"
      + "\n\nApoio:      'Animações para Disciplinas Introdutórias de Ciência e Engenha-"
      +   "\n              ria dos Materiais - Ano 2' é integrante do Programa Ensinar com Pesquisa"
      +   "\n              (PEP) de 2010, iniciativa da Pró-Reitoria de Graduação da Univer-"
      +   "\n              sidade de São Paulo, à qual expressamos nossos agradecimentos pela"
      +   "\n              concessão da bolsa de Iniciação Científica.";
      
    // TEXTOS CONTROL
    i=0; // control
    // polyControl entries: 0 temperature axis caption, 1 to 3 menu buttons, 4 explanation, 5
    // return, 6 and 7 lock and unlock, 8 help, then hide/show pairs for the explanation (9, 10),
    // help (11, 12) and credits (13, 14).
    polyControl[i][0] = "Temperatura (ºC)"; // legenda de temperatura
    polyControl[i++][1] = "Temperature (ºC)";
    polyControl[i][0] = "Níquel-Cobre\n(Isomorfo)";
    polyControl[i++][1] = "Nickel-Copper\n(Isomorphous)";
    polyControl[i][0] = "Chumbo-Estanho\n(Eutético)";
    polyControl[i++][1] = "Lead-Tin\n(Eutectic)";
    polyControl[i][0] = "Fe-Fe₃C\n(Eutetóide)";
    polyControl[i++][1] = "Fe-Fe₃C\n(Eutectoid)";
    polyControl[i][0] = "Explicação";
    polyControl[i++][1] = "Explanation";
    polyControl[i][0] = "<<Retornar";
    polyControl[i++][1] = "<<Return";
    polyControl[i][0] = "(travar)";
    polyControl[i++][1] = "(lock)";
    polyControl[i][0] = "(destravar)";
    polyControl[i++][1] = "(unlock)";
    polyControl[i][0] = "Ajuda";
    polyControl[i++][1] = "Help";
    polyControl[i][0] = "Ocultar\nExplicação";
    polyControl[i++][1] = "Hide\nExplanation";
    polyControl[i][0] = "Explicação";
    polyControl[i++][1] = "Explanation";
    polyControl[i][0] = "Ocultar\nAjuda";
    polyControl[i++][1] = "Hide\nHelp";
    polyControl[i][0] = "Ajuda";
    polyControl[i++][1] = "Help";
    polyControl[i][0] = "Ocultar\nCréditos";
    polyControl[i++][1] = "Hide\nCredits";
    polyControl[i][0] = "Créditos";
    polyControl[i++][1] = "Credits";
    

    // TEXTOS EXPLICAÇÕES
    i=0; // explain
    // polyExplain entries: 0 to 6 are the Cu-Ni steps, 7 to 12 Pb-Sn and 13 to 20 steel;
    // explicacao picks them by etapa.
    polyExplain[i][0] = "Um diagrama isomorfo (ou de solução\n"
                        +"sólida) corresponde a uma liga binária\n"
                        +"cujos componentes são completamente\n"
                        +"solúveis entre si para todas as\n"
                        +"composições.\n\n"
                        +"Para estudar o comportamento descrito\n"
                        +"pelo diagrama isomorfo Cu-Ni, vamos\n"
                        +"considerar uma liga com composição\n"
                        +"35%pNi-65%pCu.\n\n"
                        +"Para temperaturas acima de 1261"+"\u00B0"+
                        "C o\n"
                        +"sistema apresenta apenas a fase\n"
                        +"líquida com composição 35%pNi-65%p\n"
                        +"Cu.";
    i++;
    polyExplain[i][0] = 
                        "A temperatura de 1261"+"\u00B0"+
                       "C é a\n"
                       +"temperatura liquidus da liga 35%pNi-\n"
                       +"65%pCu. Assim, quando resfriamos a\n"
                       +"liga para uma temperatura imediatamente\n"
                       +("abaixo de 1261"+"\u00B0")+
                       "C observamos a formação\n"
                       +"dos primeiros núcleos sólidos na fase\n"
                       +"líquida dominante.\n";
    i++;
    polyExplain[i][0] = 
                        "Para uma temperatura infinitesimalmente\n"
                        +"inferior a 1261"+"\u00B0"
                        +("C, a Regra da Alavanca\n"
                          +"permite inferir que se encontram em\n"
                          +"equilíbrio termodinâmico um líquido com\n"
                          +"composição aproximada de 35%pNi-\n"
                          +"65%pCu e os primeiros núcleos sólidos\n"
                          +"com composição em torno de\n"
                          +"46%pNi-54%pCu.");
    i++;
    polyExplain[i][0] = 
                        "A Regra da Alavanca permite calcular,\n"
                        +"para regiões bifásicas de diagramas de\n"
                        +"fases binários, as composições e\n"
                        +"quantidades relativas das fase presentes.\n"
                        +"Para utilizá-la, primeiro encontramos a\n"
                        +"composição química de cada uma das\n"
                        +"fases, dada, para a fase líquida, pelo\n"
                        +"ponto no qual a isoterma da liga encontra\n";
    i++;
    polyExplain[i][0] = 
                        "Sendo a composição da liga dada por C ,\n"
                        +"e sendo P = C - C  e Q = C - C  , as\n"
                        +"quantidades relativas das fases, W  e W ,\n"
                        +"pela Regrada Alavanca,serão:\n\n"
                        +"W  = \n\n\n"
                        +"W  = \n\n\n";
    i++;
    polyExplain[i][0] = 
                        "Imediatamente acima da temperatura\n"
                        +"solidus da liga, a solidificação está\n"
                        +"praticamente completa, com a fase sólida\n"
                        +"alfa tendo a composição aproximada de\n"
                        +"35%pNi-65%pCu (a composição da liga), e\n"
                        +"o pouco líquido restante tendo composição\n"
                        +"24%pNi-76%pCu.";
    i++;
    polyExplain[i][0] = 
                       "Imediatamente abaixo da temperatura\n"
                       +"solidus da liga, o líquido restante\n"
                       +"solidifica, resultando numa única fase\n"
                       +("sólida alfa policristalina de composição\n"
                         +"35%pNi-65%pCu uniforme.");
    i++;
    polyExplain[i][0] = 
                        "Um diagrama de fases eutético corresponde\na uma liga que, numa única composição\nquímica,"
                        +
                        " solidifica-se a uma "
                        +
                        "temperatura"
                        +"\nmais baixa do que para qualquer outra\n"
                        +
                        "composição. Tal ponto, de temperatura\ne composiçã"
                        +
                        " invariante, é chamado de ponto\neutético.\n\n"
                        +"Para estudar o comportamento do diagrama\neutético Pb-Sn vamos considerar diferentes\ncomposições de liga.";
    i++;
    polyExplain[i][0] = 
                        "A solubilidade sólida à temperatura\n"+
                        "ambiente de Sn em Pb (e vice-versa)é muito\n"+
                        "pequena e, por isso, é pequena a faixa de\n"+
                        "composições em que uma estrutura\n"+
                        "monofásica pode se formar, como ocorre para\n"+
                        "na composição de 98.5%pPb-1.5%pSn.";
    i++;
    polyExplain[i][0] = 
                        "Para uma composição acima do limite de\n"+
                        "solubilidade à temperatura ambiente e\n"+
                        "abaixo do limite máximo de solubilidade,\n"+
                        "como 90%pPb-10%pSn, quando a temperatura\n"+
                        "encontra-se abaixo da linha solvus, ocorre\n"+
                        "a precipitação de partículas de fase beta\n"+
                        "com reticulado cristalino diferente da\n"+
                        "fase alfa.\n";
    i++;
    polyExplain[i][0] = 
                        "Para uma liga na composição eutética (nesse\ncaso, 38.1%pPb-61.9%pSn), não ocorrem\nmudanças"
                        +
                        " na fase líquida até atingir-se a\n"+"temperatura eutética (no caso, 183"+"\u00B0"+"C). Abaixo\nda isoterma, o líquido sofre a transformação\neutética, originando fases"
                        +
                        " alfa e beta\narranjadas em camadas alternantes(lamelas),\ndando origem a microestrutura eutética."; 
    i++;
    polyExplain[i][0] = 
                        "Para ligas de composições diferentes da\neutética e que atravessam a isoterma\neutética (por exemplo,70%pPb-30%pSn)\n"
                        +"inicialmente ocorre a precipitação de\ndentritas sólidas"
                        +
                        " de fase alfa (para\n"+"composições hipoeutéticas) ou de fase\nbeta (para composições hipereutéticas),\ndenominadas partículas pró-eutéticas.";
    i++;
    polyExplain[i][0] = 
                        "Com o resfriamento abaixo da isoterma, o\nlíquido residual sofre a transformação\neutética,"
                        +
                        " originando um arranjo de dendritas\npró-eutéticas primárias em estrutura eutética,\n"
                        +
                        "com quantidades relativas dadas pela Regra da\nAlavanca.\n";
    i++;
    polyExplain[i][0] = 
                        "O diagrama do Ferro-Cementita(Fe₃C)\né"
                        +
                        " complexo porque o ferro puro sofre\n"+"transformações alotrópicas com a\ntemperatura, sendo CCC até 912"+"\u00B0"+
                        "C\n(ferrita alfa), CFC entre até 912"+
                        "\u00B0"+"C\n"+
                        "e até 1394"+
                        "\u00B0"+"C (austenita) e CCC entre\n1394"+"\u00B0"+
                        "C e 1538"+"\u00B0"+
                        "C (ferrita gama).\nPor conta dessa complexidade, o\ndiagrama tem um outro ponto invariante\nde interesse, o ponto eutetóide de\ncomposição 0.76%pC e temperatura de\n727"+
                        "\u00B0"+
                        "C."; 
    i++;
    polyExplain[i][0] = 
                        "Para uma liga ferro-carbono de composição\neutetóide e na fase austenita, o\nresfriamento para a fase ferrita+cementita\norigina uma microestrura em lamelas\nalternadas de ferrita e cementita,\nchamada microestrutura eutetóide ou\nperlítica.";
    i++;
    polyExplain[i][0] = 
                        "Uma liga com entre 0.022%pC e 0.76%pC,\né denominda liga hipoeutetóide.";
    i++;
    polyExplain[i][0] = 
                        "Com"+
                        
                        " seu resfriamento a partir da fase gama,\npartículas de ferrita alfa começ"+
                        "am a\nse nuclearem nos contornos de grão de\naustenita, seguindo a Regra da Alavanca.\n";
    i++;
    polyExplain[i][0] = 
                        "Quando a temperatura é inferior à temperatura\neutetóide, toda a fase gama ainda presente\nsofre a transform"+
                        "ação eutetóide, tornando-de\nperlita sem mudancas na fase alfa pró-eutetóide.\n";
    i++;
    polyExplain[i][0] = 
                        "O análogo acontece para uma liga\n"+
                        "hipereutética, com mais de 0.76%pC,\n"+
                        "com cementita pró-eutetóide se precipitando\n"+
                        "nos contornos dos grãos de austenita.";
    i++;
    polyExplain[i][0] = 
                        "A liga também tem um ponto\neutético"+
                        
                        " a temperatura de 1147 "+ ("\u00B0C e\n"+
                                                    "composição de 95.7%pFe-4.3%pC com o\n"+
                                                    "líquido se precipitando em cementita\ne austenita arranjadas na microestrutura\n"+
                                                    "da ledeburita-I.");
    i++;
    polyExplain[i][0] = 
                        "Com o resfriamento da liga abaixo\n"+
                        "da isoterma eutetóide, a austenita\n"+
                        "presente na estrutura da ledeburita\n"+
                        "sofre a transformação eutetóide dando\n"+
                        "origem a ferrita alfa e cementita num\n"+
                        "arranjo perlítico, formando a estrutura\n"+
                        "da ledeburita-II.";
    
    // texto Tabela
    i=0;
    // polyTable entries: 0 to 2 column headings, 3 liquid, 4 alpha, 5 unit suffix, 6 beta, 7
    // austenite, 8 delta ferrite, 9 cementite.
    polyTable[i][0] = "Fase";
    polyTable[i++][1] = "Phase";
    polyTable[i][0] = "Fração\n(%p)";
    polyTable[i++][1] = "Fraction\n(%wt)";
    polyTable[i][0] = "Composição";
    polyTable[i++][1] = "Composition";
    polyTable[i][0] = "Líquido";
    polyTable[i++][1] = "Liquid";
    polyTable[i][0] = "Sólido-\nAlfa";
    polyTable[i++][1] = "Solid-\nAlpha";
    polyTable[i][0] = "%p";
    polyTable[i++][1] = "%wt";
    polyTable[i][0] = "Sólido-\nBeta";
    polyTable[i++][1] = "Solid-\nBeta";
    polyTable[i][0] = "Austenita";
    polyTable[i++][1] = "Austenite";
    polyTable[i++][0] = "Ferrita\nDelta";
    polyTable[i][0] = "Cementita";
    
    }

	// Draws the phase table at (x, y) and fills it with the phases, fractions
	// and compositions of the current state.
	public void tabela (float x,float y) {
		// The table's lines use the current stroke, so it is set to black first.
		stroke(0);

		// The outer frame is 180×90.
		line(x,y,x+180,y);
		line(x,y+90,x+180,y+90);
		line(x+180,y,x+180,y+90);
		line(x,y,x,y+90);
		
		
		// A header row down to y+25, then two phase rows split at y+60, with text at y+45 and
		// y+75.
		line(x,y+25,x+180,y+25);
		line(x,y+60,x+180,y+60);

		// Column lines at x+56 and x+105 separate phase name, fraction and composition.
		line(x+56,y,x+56,y+90);
		line(x+105,y,x+105,y+90);

		// Every label is centred on its x coordinate.
		textAlign(CENTER);
		textFont(fontText,12);
		textLeading(12);
		fill(200,60,60);
		text(polyTable[0][lang],x+28,y+18);
		
		fill(0);
		text(polyTable[1][lang],x+80,y+11);
		text(polyTable[2][lang],x+142,y+18);


			// In each two-phase field the fraction column shows W2 and 1 - W2. The phase whose
			// boundary is linha2 gets W2, so which row gets it differs between fields and
			// diagrams.
			if (tipo==1) {
				if (fase=="LÍQUIDO") {  
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Cu\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Ni\n",
							x+142,y+45
					);
					text("---",x+142,y+75);
				  }
		
				if (fase=="LÍQUIDO+ALFA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[4][lang],x+28,y+75);
					// For Cu-Ni the liquid boundary is linha1, so the liquid shows 1 - W2 and
					// alpha W2; W2 0.25 prints 75.0 and 25.0.
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					// Each phase's composition comes from the tie-line end on its side, converted
					// like composicao: linha1 263 gives 100·193/608 ≈ 31.7 %Ni and 68.3 %Cu.
					text(
							nf(100-100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Cu\n"+
							nf(100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Ni\n"
							,x+142,y+45
					);
					text(
							nf(100-100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Cu\n"+
							nf(100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Ni\n"
							,x+142,y+75
					);
				  }
		
				if (fase=="ALFA") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Cu\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Ni\n",
							x+142,y+45
					);
				  }
				}
			

			if (tipo==2) {
				if (fase=="LÍQUIDO") {  
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+40);
					text("---",x+80,y+75);
					if (tipo==1) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Ni\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Cu\n",
								x+142,y+40
						);}
					if (tipo==2) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
								x+142,y+40
						);}
					if (tipo==3) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
								x+142,y+40
						);;}
					text("---",x+142,y+75);
				  }
		
				if (fase=="ALFA") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+45
					);
				  }
		
				if (fase=="BETA") {
					text(polyTable[6][lang],x+28,y+75);
					text("---",x+28,y+45);
					text("100",x+80,y+75);
					text("---",x+80,y+45);
					text("---",x+142,y+45);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+75
					);
				  }
		
				// In Pb-Sn the liquid lies right of the alpha field, so the liquid row takes W2
				// and linha2's composition, while alpha takes 1 - W2 and linha1's.
				if (fase=="LÍQUIDO+ALFA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[4][lang],x+28,y+75);
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf(100-(100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf((100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
					text(
							nf(100-(100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf((100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
				  }
		
				if (fase=="LÍQUIDO+BETA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[6][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-(100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf((100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
					text(
							nf(100-(100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf((100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
				  }
		
				// Alpha sits on the linha1 side and beta on the linha2 side, so alpha shows 1 -
				// W2.
				if (fase=="ALFA+BETA") {
					text(polyTable[4][lang],x+28,y+45);
					text(polyTable[6][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf(W2*100,2,1),x+80,y+75);
					text(
							nf(100-100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
					text(
							nf(100-100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
					fill(200,60,60);
					text("Microestrutura",x+53,y+111);
					fill(0);
					text("Fração(%p)",x+140,y+113);
					// Between x 181 and 661 a second table splits the alloy into eutectic and
					// primary parts around the eutectic point at x 444.
					if (xcursor>181 && xcursor<=661) {
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Eutética",x+53,y+133);
						// Left of x 444 the eutectic share is (x-181)/263: x 300 gives 45.2 %
						// eutectic and 54.8 % primary alpha, and the eutectic-alpha row shows
						// 20.6. Right of it the share is (664-x)/220.
						if (xcursor<444) {
							text(nf(100*(xcursor-181)/263,2,1),x+140,y+133);
						} else {
							text(nf(100*(664-xcursor)/220,2,1),x+140,y+133);}
						
						if (xcursor<444) {
							text("Alfa\nPró-eutética",x+53,y+153);
							text(nf(100*(444-xcursor)/263,2,1),x+140,y+158);
						} else {
							text("Beta\nPró-eutética",x+53,y+153);
							text(nf(100*(xcursor-444)/220,2,1),x+140,y+158);}
						
						if (xcursor<444) {
							text("Alfa\nEutética",x+53,y+177);
							// Eutectic alpha is the eutectic fraction scaled by 220/483.
							text(nf(100*(xcursor-181)/263*220/483,2,1),x+140,y+183);
						} else {
							text("Beta\nEutética",x+53,y+177);
							text(nf(100*(664-xcursor)/220*263/483,2,1),x+140,y+183);}
						
						
					} else {
						line(x,y+95,x+180,y+95);
						line(x+180,y+95,x+180,y+166);
						line(x,y+95,x,y+166);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+166);
						
						// Outside the eutectic span the second table has two rows: the matrix
						// phase and its precipitates, using the same W2 split as above.
						if (xcursor<=181) {
							text("Alfa",x+60,y+133);
							text(nf(100*(1-W2),2,1),x+140,y+133);
							
							text("Beta\nPrecipitado",x+60,y+153);
							text(nf(100*(W2),2,1),x+140,y+158);
						}	
						if (xcursor>661) {
							text("Beta",x+60,y+133);
							text(nf(100*(W2),2,1),x+140,y+133);
							
							text("Alfa\nPrecipitado",x+60,y+153);
							text(nf(100*(1-W2),2,1),x+140,y+158);
						}					
					}
				}
				
				
				
			}
			
			if (tipo==3) {
								
				if (fase=="FERRITA (ALFA)") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }
				if (fase=="AUSTENITA") {
					text(polyTable[7][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }
				
				if (fase=="FERRITA (DELTA)") {
					text(polyTable[8][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					}

				if (fase=="BETA") {
					text(polyTable[6][lang],x+28,y+75);
					text("---",x+28,y+45);
					text("100",x+80,y+75);
					text("---",x+80,y+45);
					text("---",x+142,y+45);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+75);
				  }

				// Austenite takes 1 - W2 and linha1's composition on the 0–6.7 scale; cementite
				// always shows its fixed composition.
				if (fase=="AUSTENITA+CEMENTITA") {
					text(polyTable[7][lang],x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n"
							,x+142,y+45
					);
					// Cementite's composition is fixed at 6.7 %C, the right edge of the steel
					// axis, so it is printed as a constant.
					text(
							"93.3"+polyTable[5][lang]+"Fe\n"
							+"6.7"+polyTable[5][lang]+"C\n"
							,x+142,y+75
					);
					// Between x 266 and 463 the second table shows the ledeburite share
					// (x-266)/197, the remaining proeutectic austenite, and the austenite inside
					// ledeburite as 0.415 of the ledeburite percentage.
					if (xcursor>=266 && xcursor<463) {
						fill(200,60,60);
						text("Microestrutura",x+53,y+111);
				
						fill(0);
						text("Fração(%p)",x+140,y+113);
				
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Ledeburita",x+53,y+133);
						text("Austenita\nPró-eutética",x+53,y+153);
						text("Austenita\nLedebúrica",x+53,y+177);
						// Example: x 364.5 gives 50.0 % ledeburite, 50.0 % proeutectic austenite
						// and 20.8 % ledeburitic austenite.
						text(nf((100*(xcursor-266)/197),2,1),x+140,y+133);
						text(nf((100*(1-((xcursor-266)/197))),2,1),x+140,y+155);
						text(nf((0.415f*(100*((xcursor-266)/197))),2,1),x+140,y+177);
						}
					
					// From x 463 the proeutectic phase is cementite, with share (x-463)/215; x
					// 570.5 gives 50.0 %, leaving 50.0 % ledeburite.
					if (xcursor>=463) {
						fill(200,60,60);
						text("Microestrutura",x+53,y+111);
				
						fill(0);
						text("Fração(%p)",x+140,y+113);
				
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Ledeburita",x+53,y+133);
						text("Cementita\nPró-eutética",x+53,y+153);
						text("Cementita\nLedebúrica",x+53,y+177);
						text(nf((100*(xcursor-463)/215),2,1),x+140,y+155);
						text(nf((100*(1-(xcursor-463)/215)),2,1),x+140,y+133);
						text(nf((0.415f*(100*(1-(xcursor-463)/215))),2,1),x+140,y+177);
						}

				  }
				

				// TABELA DE TRANSFORMAÇÃO DE FASES
				if (fase=="TRANSIÇÃO\nDE FASES") {
					// On a boundary every cell shows dashes, since no phase or fraction is defined
					// there.
					text("---",x+28,y+45);
					text("---",x+28,y+75);
					text("---",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+45);
					text("---",x+142,y+75);
				  }



				if (fase=="LÍQUIDO+CEMENTITA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							"93.3"+polyTable[5][lang]+"Fe\n"
							+"6.7"+polyTable[5][lang]+"C\n"
							,x+142,y+75
					);
				  }

				if (fase=="LÍQUIDO+AUSTENITA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
					text(
							nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }

				if (fase=="LÍQUIDO+FERRITA (DELTA)") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[8][lang],x+28,y+75);
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
					text(
							nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }

				if (fase=="FERRITA (ALFA)+AUSTENITA") {
					text(polyTable[4][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
		
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
				  }
		
				if (fase=="LÍQUIDO") {
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text("---",x+142,y+75);
				  }

				// In the pearlite field the fractions come from the tie line itself,
				// (x-linha1)/(linha2-linha1), not from W2, which Alavanca turns into a drawing
				// ramp here.
				if (fase=="PERLITA") {
					text("Ferrita\nAlfa",x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					// Ferrite takes the complement of the tie-line fraction, so with linha1 79,
					// linha2 678 and x 379 both rows show 50.0.
					text(
							nf(100*(1-((xcursor-linha1)/(linha2-linha1))),2,1),x+80,y+45
					);
					text(nf(100*((xcursor-linha1)/(linha2-linha1)),2,1),x+80,y+75
					);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
					fill(200,60,60);
					text("Microestrutura",x+53,y+111);
					fill(0);
					text("Fração(%p)",x+140,y+113);
					line(x,y+95,x+180,y+95);
					line(x,y+190,x+180,y+190);
					line(x+180,y+95,x+180,y+190);
					line(x,y+95,x,y+190);
					
					line(x,y+118,x+180,y+118);
					line(x,y+142,x+180,y+142);
					line(x,y+166,x+180,y+166);
					line(x+100,y+95,x+100,y+190);
						// Left of x 140 the pearlite share rises from 0 at x 80 to 100 % at x 140:
						// x 110 gives 50 % pearlite, 50 % proeutectoid ferrite and 0.88·50 = 44 %
						// ferrite inside pearlite.
						if (xcursor<140) {
							text("Perlita",x+53,y+133);
							text("Ferrita\nPró-eutetóide",x+53,y+153);
							text("Ferrita\nPerlitica",x+53,y+177);
							text(nf(100*((xcursor-80)/60),2,1),x+140,y+133);
							text(nf(100*(1-((xcursor-80)/60)),2,1),x+140,y+153);
							text(nf((100*0.88f*((xcursor-80)/60)),2,1),x+140,y+177);
							}			
						// From x 140 the pearlite share falls over 538 pixels: x 200 gives 88.8 %
						// pearlite, 11.2 % proeutectoid cementite and 0.12·88.8 ≈ 10.7 % cementite
						// inside pearlite.
						if (xcursor<266 && xcursor>=140) {
							text("Perlita",x+53,y+133);
							text("Cementita\nPró-eutetóide",x+53,y+153);
							text("Cementita\nPerlitica",x+53,y+177);
							text(nf(100*((678-xcursor)/538),2,1),x+140,y+133);
							text(nf(100*((xcursor-140)/538),2,1),x+140,y+155);
							text(nf((0.12f*(100*(678-xcursor)/538)),2,1),x+140,y+177);
							}

						// Past x 266 ledeburite appears, taking (x-266)/197 of the alloy, and the
						// cementite in pearlite is 0.12 of the pearlite share.
						if (xcursor>=266 && xcursor<463) {
							text("Perlita",x+53,y+133);
							text("Ledeburita",x+53,y+153);
							text(nf(100*((xcursor-266)/197),2,1),x+140,y+155);
							text(nf(100*(1-((xcursor-266)/197)),2,1),x+140,y+133);
							text("Cementita\nPerlítica",x+53,y+177);
							text(nf(100*(1-((xcursor-266)/197))*(0.12f),2,1),x+140,y+177);
							}

						if (xcursor>=463) {
							text("Perlita",x+53,y+133);
							text("Ledeburita",x+53,y+153);
							text(nf(100*((xcursor-463)/215),2,1),x+140,y+133);
							text(nf(100*(1-((xcursor-463)/215)),2,1),x+140,y+155);
							text("Cementita\nPerlítica",x+53,y+177);
							text(nf((100*(xcursor-463)/215)*(0.12f),2,1),x+140,y+177);
							}
				  }
		
				if (fase=="FERRITA (DELTA)+AUSTENITA") {
					text(polyTable[8][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
		
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
				  }

				}
		    
	}

        // caixa de texto
        class Textbox {
          /**
           * Single-line text field centred on (x, y). typed holds the text, CursorCharIndex the
           * caret and cursorbuffer the text left of the caret, which TextOverlay measures to place
           * the caret, so the three must change together. Keys reach KeyControl only while OnFocus
           * is set; mouseClicked sets it on a click inside the box and Enter clears it.
           */
          int x;
          int y;
          boolean OnFocus;
          int Fontsize;
          int TWidth;
          int THeight;
          int Border;
          int TColour;
          PGraphics textbox;
          PGraphics border;
          /**
           * Copy of the canvas under the box with a bevel painted into its edges, used as the
           * box's background.
           */
          PImage trickery;
          String typed;
          String cursorbuffer;
          int CursorCharIndex;
          float Margin;
          
          /**
           * Arguments: centre, size, initial text, border width, scroll margin as a fraction of
           * the width, and text colour.
           */
          Textbox(int x, int y, int TWidth, int THeight, String text, int Border, float MARGIN, int TColour) {
            this.x=x;
            this.y=y;
            this.TWidth=TWidth;
            this.THeight=THeight;
            this.cursorbuffer=text;
            this.typed=text;
            this.Border=Border;
            // The inner buffer is smaller by Border on each side: an 80×20 box with border 2 gets
            // a 76×16 text area.
            textbox = createGraphics(TWidth-2*Border, THeight-2*Border, "processing.core.PGraphics2D");
            trickery = createImage(TWidth, THeight, RGB);
            border = createGraphics(TWidth, THeight, "processing.core.PGraphics2D");
            OnFocus=false;
            // The caret starts after the initial text.
            CursorCharIndex=typed.length();
            CalculateFont();
            textbox.imageMode(CENTER); 
            border.imageMode(CENTER); 
            this.TColour=TColour;
            this.Margin=MARGIN;
          }
          
          public void CalculateFont() {
            // The font fills the inner height: 20 - 2·2 = 16 for the boxes in this sketch.
            this.Fontsize=THeight-2*Border;
          } 
          
          // copia o fundo sob a caixa, escurecendo a borda superior/direita e clareando a inferior/esquerda
          public void buildtrickery() {
            int x;
            int y;
            int c;
            trickery.loadPixels();
            for (int i=0; i<trickery.pixels.length; i++) { 
              x=i%TWidth;
              y=i/TWidth;
              // get() reads the main canvas, so the copy shows whatever was drawn under the box
              // earlier in the same frame; display() therefore has to run after that background is
              // painted.
              c=get(this.x-parseInt(TWidth/2)+i%TWidth, this.y-
                    parseInt(THeight/2)+i/TWidth);
              // The top rows and right columns, cut diagonally at their corners, are mixed 20 %
              // toward black; the inside keeps the copied pixel; the bottom rows and left columns
              // are mixed 20 % toward white.
              if ((y<Border&&y<x)||(x>=TWidth-Border&&y<=x-(TWidth-THeight))) {
                c=lerpColor(color(0), c, 0.8F);
              }
              else if ((y<THeight-Border)&&x>=Border) {
              }
              else {
                c=lerpColor(color(255), c, 0.8F);
              }
              trickery.pixels[i]=c;
            }  
            trickery.updatePixels();    
          } 
          
          /**
           * Backspace removes the character left of the caret and moves the caret back; Delete
           * removes the one right of it; any other printable key goes in at the caret. Example:
           * "+35.0" with the caret at 3 and Backspace gives "+3.0" with the caret at 2.
           */
          public void KeyControl() {
            if (key==BACKSPACE&&CursorCharIndex>0) {
              typed=typed.substring(0, CursorCharIndex-1)+typed.substring(CursorCharIndex, typed.length());
              CursorCharIndex--;
            }  
            else {
              if (key==DELETE&&CursorCharIndex<typed.length()) {
                typed=typed.substring(0, CursorCharIndex)+typed.substring(CursorCharIndex+1, typed.length());
              }
              else {
                // Enter, Return, Delete, Backspace and coded keys are excluded so they are never
                // inserted as characters.
                if (key!=CODED && key!=ENTER && key!=RETURN && key!=DELETE && key!=BACKSPACE) {
                  typed=typed.substring(0, CursorCharIndex)+key+typed.substring(CursorCharIndex, typed.length());       
                  CursorCharIndex++;
                }
              } 
            }
            // Enter ends editing; callers that react to Enter must check focus before this runs.
            if (key==ENTER || key==RETURN) {
              OnFocus=false;
            }
            if (key==CODED) {
              switch(keyCode) {
              case LEFT: 
                if (CursorCharIndex>0) {
                  CursorCharIndex--;
                }
                break;
              case RIGHT: 
                if (CursorCharIndex<typed.length()) {
                  CursorCharIndex++;
                }
                break;
              case 36: // Home
                CursorCharIndex=0;
                break;
              case 35: // End
                CursorCharIndex=typed.length();
                break;
              }
            }
            // cursorbuffer is recomputed after every edit so the caret is drawn at its new place.
            cursorbuffer=typed.substring(0, CursorCharIndex);
          } 
          
          public void keyPressed() {
            if (OnFocus) {
              KeyControl();
            }
          }
          
          /**
           * A click inside the box focuses it and moves the caret to the character boundary
           * nearest the click; a click anywhere else drops focus.
           */
          public void mouseClicked() {
            float x1=0;
            float x2=0;
            int index=-1;
            float x = abs(mouseX-this.x);
            float y = abs(mouseY-this.y);
            if ((x<=TWidth/2)&&(y<=THeight/2)) {
              OnFocus=true;
              if (typed.length()>0) {
                x2=(this.x+5)-textbox.textWidth(typed)/2;
                // Boundaries are walked left to right; the loop stops at the first one farther
                // from the mouse than the boundary before it and takes that earlier one.
                for (int i=1; i<typed.length()+1&&index==-1; i++) {
                  x1=x2;
                  x2=(this.x+5)-textbox.textWidth(typed)/2+textbox.textWidth(typed.substring(0, i));
                  if (abs(mouseX-x2)>abs(mouseX-x1)) {
                    index=i-1;
                  }
                }
                // A click past the last boundary never triggers the stop, so the caret goes to the
                // end of the text.
                if (index==-1) {
                  index=typed.length();
                } 
                CursorCharIndex=index;
                cursorbuffer=typed.substring(0, CursorCharIndex);
              }
            }
            else {
              OnFocus=false;
            }
          } 
          
          /**
           * Renders the text into the inner buffer, then draws the bevel buffer and the text
           * buffer, both centred on (x, y); the caller sets imageMode(CENTER) first.
           */
          public void display() {
            textbox.beginDraw();
            TextOverlay();
            textbox.endDraw();
            image(border, x, y);
            image(textbox, x, y);
          } 
          
          /**
           * Rebuilds the bevelled background, draws the text centred, scrolls it so the caret
           * stays visible, and draws the blinking caret while focused.
           */
          public void TextOverlay() {
            float dx;
            textbox.pushMatrix(); 
            textbox.smooth();
            // The background is rebuilt on every frame so it follows whatever lies under the box.
            buildtrickery();
            border.image(trickery, TWidth/2, THeight/2);
            textbox.image(trickery, textbox.width/2, textbox.height/2);
            textbox.fill(TColour);
            textbox.textFont(fontButton, Fontsize);
            textbox.textAlign(CENTER, CENTER);
            // x is the caret's position in the buffer: the right end of the centred text minus the
            // width of the part right of the caret.
            float x= (textbox.width/2+textbox.textWidth(typed)/2)-
            (textbox.textWidth(typed)-textbox.textWidth(cursorbuffer));
            // When the caret passes 90 % of the width, or falls under 10 %, the text shifts so the
            // caret returns inside. With a 76-pixel text area and Margin 0.125 on an 80-pixel box,
            // it moves to 66 or to 6.
            if (x>0.9F*textbox.width) {
              dx = x-textbox.width+Margin*TWidth;
              textbox.translate(-dx, 0);
            }
            if (x<0.1F*textbox.width) {
              dx = x-textbox.width+(1-Margin)*TWidth;
              textbox.translate(-dx, 0);
            }
            textbox.text(typed, textbox.width/2, textbox.height/2);
            textbox.stroke(0);
            if (OnFocus) {
              // The caret is drawn inside the same translation as the text, so it stays on its
              // character after scrolling.
              if (AUX_PulseSwitch(400)) {
                textbox.line(x, 0.1F*textbox.height, x, 0.9F*textbox.height);
              }
            }
            // Without focus the caret is parked mid-text, so the text stays centred and a later
            // focus that does not move the caret starts there.
            if (!OnFocus) {
              CursorCharIndex=typed.length()/2;
              cursorbuffer=typed.substring(0, CursorCharIndex);
            }
            textbox.popMatrix();
          } 
          
          public String getText() {
            return typed;
          }
          /**
           * Puts the caret after the new text.
           */
          public void setText(String text) {
            this.cursorbuffer=text;
            this.typed=text;
            CursorCharIndex=typed.length();
          }
        }
        
        
// uma divisória
public void div (String Title, String subtitle, float x, float y) {
    // Draws Title over subtitle, centred on x, with a rule between them like a fraction bar;
    // afterwards text alignment is LEFT.
    int tamanho;
    
    textAlign(CENTER);
    text(Title, x, y);
    
    // The rule reaches 10 pixels per character of the longer string on each side of x.
    if (Title.length() > subtitle.length())
        tamanho = Title.length();
    else
        tamanho = subtitle.length();

    stroke(0);
    line(x-10*tamanho, y+3, x+10*tamanho, y+3);
    
    text(subtitle, x, y+20);
    
    textAlign(LEFT);
}

// isso permite usar uma sub-fonte dentro da principal
public void sub (String s, PFont font, int originalTSize, float x, float y) {
    // Draws s at two thirds of originalTSize for sub- and superscripts, then restores the font at
    // originalTSize, which it assumes was the size in use.
    textFont(font, originalTSize/1.5F);
    text(s, x, y);
    textFont(font, originalTSize);
}

	/**
	 * Launches the sketch with a white window background.
	 */
	public static void main(String[] args) {
		PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Diagramas_de_Fases" });
	}
	
	

	/**
	 * Number field built on Textbox that keeps Data within MinData..MaxData and shows it through
	 * nfp with a sign, digsleft digits before the point and digsright after, or through str()
	 * beyond 1e6 in magnitude. KeyFilter lets through only keys that keep typed a number, then
	 * reparses typed into Data and clamps it. setData and getData are how the sketch writes and
	 * reads the value.
	 */
	class FloatNumberBox extends Textbox 
	{
		/**
		 * The numeric value; typed is only its text form and is reparsed into Data after each
		 * filtered key.
		 */
		float Data;
		float MaxData;
		float MinData;
		float Epslon;
		int digsleft;
		int digsright;
		FloatNumberBox(int nposx, int nposy, int nwidth, int nheight, 
								 float nData, int stextsize, float maxdata, float mindata, 
								 float epslon, int digleft, int digright, float lborder, int textboxsize) 
				{
						super(nposx, nposy, nwidth, nheight, "", stextsize, lborder, textboxsize);
						// The limits are pinned within float range and the zero threshold to at
						// least 1e-44.
						MaxData = (maxdata > 1e38f) ? 1e38f : maxdata;
						Epslon = (epslon < 1e-44f) ? 1e-44f : epslon;
						MinData = (mindata < -1e38f) ? -1e38f : mindata;
						digsleft = digleft;
						digsright = digright;
						Data = nData;
						// Below 1e6 in magnitude nfp writes a sign and the set digit counts;
						// larger values use str() with a + added for positives. With one digit
						// after the point the initial 1 shows as "+1.0".
						typed = cursorbuffer = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
						CursorCharIndex = typed.length();
						
						// An initial value outside the limits is replaced by the nearer limit,
						// text and all.
						if(Data > MaxData)
						{
								typed = cursorbuffer = (abs(MaxData) < 1e6) ? nfp(FloatRound(MaxData, digsright), digsleft, digsright) : (MaxData > 0) ? "+" + str(MaxData) : str(MaxData);
								CursorCharIndex = typed.length();
								Data = MaxData;
						}
						if(Data < MinData)
						{
								typed = cursorbuffer = (abs(MinData) < 1e6) ? nfp(FloatRound(MinData, digsright), digsleft, digsright) : (MinData > 0) ? "+" + str(MinData) : str(MinData);
								CursorCharIndex = typed.length();
								Data = MinData;
						}
						// Values within Epslon of zero, or NaN, are shown and stored as zero.
						if(abs(Data) <= Epslon || str(Data).equals("NaN")) 
						{
								typed = cursorbuffer = nfp(0,digsleft, digsright);
								CursorCharIndex = typed.length();
								Data = 0;
						}
				}
				
				/**
				 * Rounds to Rounder decimal places: 35.03 with 1 gives round(350.3)/10 = 35.0.
				 */
				public float FloatRound(float Value, float Rounder)
				{
						return round(Value*pow(10,Rounder))/pow(10,Rounder);
				}
				 
				/**
				 * Keys go through KeyFilter instead of straight to KeyControl, so characters that
				 * would break the number are refused.
				 */
				public void keyPressed() 
				{ 
						if (OnFocus) KeyFilter();
				}
				
				/**
				 * A click that leaves the box unfocused reformats typed from Data, discarding any
				 * edit not confirmed, and parks the caret mid-text.
				 */
				public void mouseClicked() 
				{      		
						super.mouseClicked(); 
						if (!OnFocus)
						{
								typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
								CursorCharIndex = typed.length()/2;
								cursorbuffer = typed.substring(0, CursorCharIndex);
						}
				}
				
				/**
				 * Filters one key press. Each case either lets the key reach KeyControl, decided
				 * through blocked, or rewrites typed itself. Afterwards typed is parsed back into
				 * Data and clamped. Once focus is lost, the text is reformatted from Data, or set
				 * to 0 when Data is within Epslon of zero or not a number.
				 */
				public void KeyFilter()
				{ 
						boolean blocked = false;
		    		
						switch(key)
						{
								case ENTER:
								// Enter only drops focus; the text is then reformatted at the end
								// of this method.
								case RETURN: OnFocus = false; break;
		    				
								case BACKSPACE:
								case DELETE: KeyControl(); 
										// An empty field becomes 0.0, so parseFloat always has
										// digits to read.
										if (typed.length() ==0) 
										{
												typed = "0.0"; Data = 0; cursorbuffer = "0"; CursorCharIndex = 1;
										}
										// A text that now ends in e or E gets a trailing 0, so the
										// exponent still parses.
										if (CursorCharIndex > 1 && 
												(typed.charAt(CursorCharIndex-1) == 'e' || typed.charAt(CursorCharIndex-1) == 'E') 
												&& (typed.length() == CursorCharIndex))
										{
												typed = typed + '0';
										}
										if (CursorCharIndex > 1 && 
												(CursorCharIndex == typed.length()) && 
												(typed.charAt(CursorCharIndex-1) == '+' || typed.charAt(CursorCharIndex-1) == '-'))
										{
												typed = typed + '0';
										}
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(0) == '+' || typed.charAt(0) == '-') && 
												(typed.charAt(CursorCharIndex) == '+' || typed.charAt(CursorCharIndex) == '-'))
										{
												typed = typed.substring(0,CursorCharIndex) + typed.substring(CursorCharIndex + 1, typed.length());
										}
										// If the deletion left an exponent with no mantissa in
										// front of it, as in "+e5", a 1 is put back at the caret,
										// giving "+1e5".
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(0) == 'e' || typed.charAt(0) == 'E' || 
												(typed.charAt(0) == '+' || typed.charAt(0) == '-') && 
												(typed.charAt(1) == 'e' || typed.charAt(1) == 'E')))
										{
												typed = typed.substring(0,CursorCharIndex) + '1' + typed.substring(CursorCharIndex, typed.length());
												CursorCharIndex++;
												cursorbuffer = typed.substring(0,CursorCharIndex); 	
										} 
										break;
		    				
								case '+':
								{
										// A sign may go only at the front of a text that has none
										// there, or right after e/E; any sign already past the
										// first character blocks another, unless the caret is at
										// 0.
										if ((typed.charAt(0) == '-' || typed.charAt(0) == '+') && (CursorCharIndex == 1 || CursorCharIndex == 0)||(CursorCharIndex > 0 && 
												typed.charAt(CursorCharIndex-1) != 'e' && typed.charAt(CursorCharIndex-1) != 'E'))
										{
												blocked = true;
										}
			    									
										// Scans from the second character, since the leading sign
										// is allowed.
										for (int i = 1; i < typed.length();i++) 
										{
												if ((typed.charAt(i) == '+'||typed.charAt(i) == '-')&& CursorCharIndex!=0)
												{
														blocked = true;    
												}
										}
			    						
										if (blocked == false) { KeyControl(); }
			    				
										break;
								}
				      		
								case '-':
								{ 
										if ((typed.charAt(0) == '-' || typed.charAt(0) == '+') && (CursorCharIndex == 1 || CursorCharIndex == 0) || 
												(CursorCharIndex > 0 && (typed.charAt(CursorCharIndex-1) != 'e' && typed.charAt(CursorCharIndex-1) != 'E')))
										{
												blocked = true;
										}
										for (int i = 1; i < typed.length();i++) 
										{
												if ((typed.charAt(i) == '-'||typed.charAt(i) == '+')&& CursorCharIndex!=0)
												{
														blocked = true;    
												}
										}
										if (blocked == false) { KeyControl(); }
										break;
								}

								case '.':
								{
										// A second decimal point is refused.
										for (int i = 0; i < typed.length();i++) 
										{
												if (typed.charAt(i) == '.')
												{
														blocked = true;        
												}
										}
		    						
										// Data is updated right away so the value follows the new
										// point, before the general reparse below.
										if (blocked == false) {KeyControl(); Data = parseFloat(typed); }
										break;
								}
	      				
								case '0':
								case '1':
								case '2':
								case '3':
								case '4':
								case '5':
								case '6':
								case '7':
								case '8':
								case '9':
								{
										// A digit cannot go directly in front of a sign; blocked
										// carries that decision into the default branch below.
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(CursorCharIndex) == '+' || typed.charAt(CursorCharIndex) == '-')){blocked = true;}
								}
								// digits fall through to the coded-key handling
								case CODED:
								{
										println("oxe");
										switch(keyCode)
										{  		
												// UP adds one unit of the digit left of the caret:
												// with "+35.0", caret 2 steps by 10 to "+45.0",
												// caret 3 by 1 and caret 5 by 0.1.
												case UP:
												{
														int pointpos = -1; int epos = typed.length(); float Incremental;
														for (int i = 0; i < typed.length();i++) 
														{
																if (typed.charAt(i)=='.') {pointpos = i;}
																if (typed.charAt(i)=='e' || typed.charAt(i)=='E') {epos = i;}
														} 
														// The caret lies in the mantissa when it is at or
														// before the exponent's e; epos defaults to the text
														// length when there is none.
														if(CursorCharIndex <= epos) 
														{ 	 
																if (pointpos == -1 && CursorCharIndex != 0)
																{
																		Incremental = pow(10,epos-CursorCharIndex);
																}
																else
																{
																		Incremental = (CursorCharIndex <= pointpos) ? pow(10, -(CursorCharIndex-pointpos)) : pow(10, -(CursorCharIndex - pointpos - 1));
																}
																// A mantissa's place is scaled by the exponent.
																if (epos < typed.length()) Incremental *= pow(10, parseInt(typed.substring(epos+1)));
																// The step is skipped when it would reach MaxData,
																// so a value of 90 with a maximum of 100 cannot step
																// by 10.
																Data += ((Data + Incremental) < MaxData) ? Incremental : 0;
																typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																cursorbuffer = typed.substring(0,CursorCharIndex);
														}
														else
														{
																// With the caret in the exponent, Data is multiplied
																// by a power of ten that depends on the caret's
																// place in the exponent, or divided when the
																// exponent is negative.
																String auxstring = typed.substring(epos+1,typed.length());
																Incremental = pow(10, pow(10, auxstring.length()+1-(CursorCharIndex-epos)));
																if (auxstring.charAt(0) == '-') { Data /= Incremental; } else { Data *= Incremental; }
																typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data,digsright),digsleft,digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																cursorbuffer = typed.substring(0,CursorCharIndex); 
														} 
														break;
												}
    				  				
												// DOWN mirrors UP: it subtracts one unit of the
												// digit left of the caret, or scales the other way
												// in the exponent.
												case DOWN:
												{
														int pointpos = -1; int epos = typed.length(); float decremental;
														from:{
																for (int i = 0; i < typed.length();i++) 
																{ 
																		if (typed.charAt(i) == '.') {pointpos = i;}
																		if (typed.charAt(i) == 'e' || typed.charAt(i) == 'E') {epos = i;}
																} 
			    				  					
																if(CursorCharIndex <= epos) 
																{ 
																		if(pointpos == -1 && CursorCharIndex != 0)
																		{
																				decremental = pow(10,epos-CursorCharIndex);
																		}
																		else
																		{
																				decremental = (CursorCharIndex <= pointpos) ? pow(10, -(CursorCharIndex - pointpos)) : pow(10, -(CursorCharIndex - pointpos - 1));
																		}
																		if (epos < typed.length()) decremental *= pow(10, parseInt(typed.substring(epos+1)));
			    				  
																		// The step is skipped when it would reach MinData; a
																		// value of 5 with a minimum of 0 cannot step down by
																		// 10.
																		Data -= ((Data - decremental) > MinData) ? decremental : 0;
																		typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																		if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																		cursorbuffer = typed.substring(0,CursorCharIndex); 
																		break from;	
																} 
																else 
																{	   			  
																		String auxstring = typed.substring(epos+1,typed.length());
																		decremental = pow(10, pow(10, auxstring.length()+1-(CursorCharIndex-epos)));
																		if (auxstring.charAt(0) == '-') { Data *= decremental; } else { Data /= decremental; }
																		typed = (abs(Data)<1e6) ? nfp(FloatRound(Data,digsright),digsleft,digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																		if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																		cursorbuffer = typed.substring(0,CursorCharIndex); 
																}
														}
														break;
												}
	    			  			
												default:
												{
														// Digits and coded keys other than UP and DOWN end
														// here: a digit is inserted unless the sign rule
														// blocked it, and LEFT, RIGHT, Home and End move the
														// caret inside KeyControl.
														if (blocked == false) {KeyControl();}
														break;
												}
										}
										break;
								}
	    			 						
								case 'e':
								case 'E':
								{
										// An exponent is refused if one already follows the first
										// character, or if a point or comma lies at or after the
										// caret, so the exponent always comes after the mantissa.
										for (int i = 1; i < typed.length();i++) 
										{
												if (typed.charAt(i) == 'e' || typed.charAt(i) == 'E')
												{
														blocked = true;      
												}
												if (CursorCharIndex < typed.length())
												{
														for (int j = CursorCharIndex; j < typed.length(); j++)
														{
																if (typed.charAt(j) == '.' || typed.charAt(j) == ',')
																{
																		blocked = true;
																}
														}
												}
										}
	    						
										if (blocked == false)
										{
												KeyControl();
	    				
												// An e typed at the end gets a trailing 0, so
												// "+35.0" becomes "+35.0e0" and still parses.
												if (CursorCharIndex == typed.length()) { typed = typed + '0'; }
												// An e typed at the front or right after a sign gets
												// a 1 before it, so "+e0" becomes "+1e0".
												if(CursorCharIndex == 1 || 
														typed.charAt(CursorCharIndex-2) == '+' || typed.charAt(CursorCharIndex-2) == '-')
												{
														typed = typed.substring(0, CursorCharIndex-1) + '1' + typed.substring(CursorCharIndex-1, typed.length());
														CursorCharIndex++;
														cursorbuffer = typed.substring(0,CursorCharIndex); 
												}
										}
										break;
								}
						}
    					
						// Every key ends with a reparse and clamp, so Data never leaves the limits
						// after typing.
						Data = parseFloat(typed);
						if(Data > MaxData)
						{
								typed = cursorbuffer = (abs(MaxData) < 1e6) ? nfp(FloatRound(MaxData, digsright), digsleft, digsright) : (MaxData > 0) ? "+" + str(MaxData) : str(MaxData);
								CursorCharIndex = typed.length();
								Data = MaxData;
						}
						if(Data < MinData)
						{
								typed = cursorbuffer = (abs(MinData) < 1e6) ? nfp(FloatRound(MinData, digsright), digsleft, digsright) : (MinData > 0) ? "+" + str(MinData) : str(MinData);
								CursorCharIndex = typed.length();
								Data = MinData;
						}
						// Once focus is lost the text is brought back to the standard format, with
						// the caret mid-text.
						if(!OnFocus) 
						{
								if(abs(Data) <= Epslon || str(Data).equals("NaN")) 
								{
										typed = cursorbuffer = str(0);
										CursorCharIndex = typed.length();
										Data = 0;
								}
								else 
								{
										typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
										CursorCharIndex = typed.length()/2;
										cursorbuffer = typed.substring(0,CursorCharIndex);
								}
						}
	      
				}
	      
				/**
				 * Returns the last parsed or set value, not the text currently shown.
				 */
				public float getData()
				{
					return Data;
				}
				/**
				 * Overwrites the value without clamping and reformats the text; the sketch calls
				 * this whenever the cursor moves, so a drag replaces anything being typed.
				 */
				public void setData(float val)
				{
					Data = val; 
					typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
					CursorCharIndex = typed.length()/2;
					cursorbuffer = typed.substring(0,CursorCharIndex);
				}
		}

}
