import processing.core.PApplet;

/**
 * Sketch holding all on-screen text for the phase diagram animation. Each text table is indexed
 * [entry][language], with Portuguese in column 0 and English in column 1.
 */
public class Diagramas_de_Fases extends PApplet {

// TEXTS (portuguese[0]; english[1])
  String[][] polyExplain = new String[21][2]; // explanations
  /**
   * Entries 0 to 14 are filled in both languages. Entries 15 and 16 are never assigned and stay
   * null.
   */
  String[][] polyControl = new String[17][2]; // control panel
  /**
   * Entries 0 to 12 are all used, which matches the size of 13 exactly. Entries 11 and 12 (the
   * credits) have no English text, so [11][1] and [12][1] stay null.
   */
  String[][] polyScreen = new String[ 13][2]; // info on the screen
  /**
   * Entries 0 to 9 are all used. Entries 8 and 9 have Portuguese text only, so [8][1] and [9][1]
   * stay null.
   */
  String[][] polyTable = new String[10][2];   // table of phases
  
  /**
   * This flag is read only inside setText(). Changing it later has no effect on the text until
   * setText() runs again.
   */
  boolean hideExplainBeta = true;
  
  /**
   * Fills the four text tables in a fixed order, and each entry's position is its lookup index.
   * Inserting or removing an entry shifts every later index in the same table. The tables are
   * allocated at their final size, so setText() can run again; each run overwrites the entries,
   * except that line 35 appends to entry 3 with += each time the flag is false.
   */
  public void setText() {
    // TEXTOS NA TELA
    int i=0; // screen
    // The counter advances only on the column-1 assignment, so both languages of an entry share
    // the same index.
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
    // Appends to entry 3 before the English line advances i, so this extra item lands on the same
    // index. Because this uses += on the existing string, a repeated call to setText() with the
    // flag false would append the item twice.
    if (!hideExplainBeta) polyScreen[i][0] += "4. Clicando no botão 'Explicação', "+
                                              "será exibida uma explicação sobre o diagrama\n"+
                                              "   selecionado";                                 
    // The English entry lists fewer steps than the Portuguese one. Both are still stored at index
    // 3.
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
    // Entries 7, 8 and 9 are the composition-axis labels for the Cu-Ni, Pb-Sn and Fe-Fe₃C
    // diagrams. They follow the same order as the diagram titles at 4, 5 and 6.
    polyScreen[i][0] = "Composição(%pCu)";
    polyScreen[i++][1] = "Composition(%wtCu)";
    polyScreen[i][0] = "Composição(%pSn)"; 
    polyScreen[i++][1] = "Composition(%wtSn)";
    polyScreen[i][0] = "Composição(%pC)"; 
    polyScreen[i++][1] = "Composition(%wtC)";
    polyScreen[i][0] = "Créditos"; 
    polyScreen[i++][1] = "Credits";
    // Here i++ sits on the column-0 assignment, so this entry fills index 11 in Portuguese only
    // and moves i on to 12. No English credits are stored.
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
    // This second credits text goes to index 12 without advancing i. It is the last entry, so
    // nothing after it depends on the counter.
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
    // Index 0 is the temperature axis legend. Indices 1 to 3 are the diagram selector buttons, in
    // the same order as the titles in the screen table.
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
    // Indices 6 and 7 are the two states of the lock button, which fixes an isotherm or a
    // composition.
    polyControl[i][0] = "(travar)";
    polyControl[i++][1] = "(lock)";
    polyControl[i][0] = "(destravar)";
    polyControl[i++][1] = "(unlock)";
    polyControl[i][0] = "Ajuda";
    polyControl[i++][1] = "Help";
    // Indices 9 to 14 come in pairs for each toggle: the "hide" label first, then the "show"
    // label. Explanation uses 9 and 10, Help uses 11 and 12, and Credits uses 13 and 14. Index 4
    // repeats the index 10 label and index 8 repeats the index 12 label.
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
    // Explanation pages are written with explicit i++ between them because only column 0 is set.
    // Each page's index is the order in which it appears, running from 0 to 20.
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
    // Index 7 starts the Pb-Sn (eutectic) pages, which run up to index 12.
    polyExplain[i][0] = 
                        "Um diagrama de fases eutético corresponde\na uma liga que, numa única composição\nquímica,"
                        +
                        " solidifica-se a uma"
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
    // Index 13 starts the Fe-Fe₃C pages, which run up to index 20.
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
    // Indices 0 to 2 are the column headers of the phase table. Indices 3 and later are the phase
    // names, plus the unit label at 5.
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
    // This line advances i on column 0, so "Ferrita Delta" fills index 8 in Portuguese only.
    polyTable[i++][0] = "Ferrita\nDelta";
    // Index 9 is set without advancing i and has no English text. It is the last slot of this
    // table.
    polyTable[i][0] = "Cementita";
    
    }
  }
